package com.evlenor.tsz.module.mine.personal.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;

/**
 * @function 修改性别
 */
public class SetGenderEvent extends BaseEvent<AccountBean, String> {
}
