package com.evlenor.tsz.module.mine.account.event;

import com.evlenor.framework.event.BaseEvent;

/**
 * @function 设置密码
 */
public class SetPasswordEvent extends BaseEvent<Object, String> {
}
