package com.evlenor.tsz.module.mine.account.event;

import com.evlenor.framework.event.BaseEvent;

/**
 * @function 获取验证码
 */
public class GetCodeEvent extends BaseEvent<String, String> {
}
