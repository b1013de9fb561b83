package com.evlenor.tsz.module.communal.event;

import com.evlenor.framework.event.BaseEvent;

//发送手机验证码
public class SendPhoneCodeEvent extends BaseEvent<String,String> {
}
