/*
 * Binds BaseEvent to VisitorListBean and String, the same pair that GetVisitorRecordEvent uses.
 */
package com.evlenor.tsz.module.category.smart.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.category.smart.bean.VisitorListBean;

public class GetAccessRecordEvent extends BaseEvent<VisitorListBean, String> {
}
