package com.evlenor.tsz.module.mine.account.event;

import com.evlenor.framework.event.BaseEvent;

/**
 * @function 账号注销
 */
public class DeleteAccountEvent extends BaseEvent<Object, String> {
}
