package com.evlenor.tsz.module.mine.account.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.mine.account.bean.CheckRegisterBean;

/**
 * @function 检查手机号是否注册、是否设置密码
 */
public class CheckRegisterEvent extends BaseEvent<CheckRegisterBean, String> {
}
