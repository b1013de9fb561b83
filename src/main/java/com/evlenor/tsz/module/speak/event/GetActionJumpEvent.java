package com.evlenor.tsz.module.speak.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.speak.bean.JumpBean;

/**
 * 语音跳转
 */
public class GetActionJumpEvent extends BaseEvent<JumpBean, String> {

}
