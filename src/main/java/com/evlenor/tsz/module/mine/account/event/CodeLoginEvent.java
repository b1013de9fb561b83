package com.evlenor.tsz.module.mine.account.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;

/**
 * @function 验证码登录
 */
public class CodeLoginEvent extends BaseEvent<AccountBean, String> {
}
