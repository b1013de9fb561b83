package com.evlenor.tsz.module.mine.account.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.mine.account.bean.AccountBean;

/**
 * @function 微信绑定手机号
 */
public class WechatBindingEvent extends BaseEvent<AccountBean, String> {
}
