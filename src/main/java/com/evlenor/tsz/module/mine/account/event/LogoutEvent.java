package com.evlenor.tsz.module.mine.account.event;

import com.evlenor.framework.event.BaseEvent;

/**
 * @function 退出登录
 */
public class LogoutEvent extends BaseEvent<Object, String> {
}
