package com.evlenor.tsz.module.mine.personal.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;

/**
 * @function 修改手机号
 */
public class SetPhoneEvent extends BaseEvent<AccountBean, String> {
}
