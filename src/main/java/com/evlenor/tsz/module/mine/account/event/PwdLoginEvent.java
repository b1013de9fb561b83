package com.evlenor.tsz.module.mine.account.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;

/**
 * @function 密码登录
 */
public class PwdLoginEvent extends BaseEvent<AccountBean, String> {
}
