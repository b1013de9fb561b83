package com.evlenor.tsz.module.mine.personal.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;

/**
 * @function 修改邮箱
 */
public class SetEmailEvent extends BaseEvent<AccountBean, String> {
}
