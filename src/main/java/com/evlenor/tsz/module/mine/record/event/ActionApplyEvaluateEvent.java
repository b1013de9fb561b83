package com.evlenor.tsz.module.mine.record.event;

import com.evlenor.framework.event.BaseEvent;

/**
 * 申请评价结果
 */
public class ActionApplyEvaluateEvent extends BaseEvent<String,String> {

}
