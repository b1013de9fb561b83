package com.evlenor.tsz.module.mine.account.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;

/**
 * @function 微信登录
 */
public class WechatLoginEvent extends BaseEvent<AccountBean, String> {
}
