package com.evlenor.tsz.module.category.smart.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.category.smart.bean.VisitorListBean;

/**
 * Shares VisitorListBean and String with GetAccessRecordEvent, so only the class type tells the
 * two apart.
 */
public class GetVisitorRecordEvent extends BaseEvent<VisitorListBean, String> {
}
