/*
 * Binds BaseEvent to FaceStatusBean and String and adds no members of its own.
 */
package com.evlenor.tsz.module.category.smart.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.category.smart.bean.FaceStatusBean;

public class GetOpenStatusEvent extends BaseEvent<FaceStatusBean, String> {
}
