/*
 * Binds BaseEvent to FaceMemberBean and String and adds no members of its own.
 */
package com.evlenor.tsz.module.category.smart.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.category.smart.bean.FaceMemberBean;

public class AddFaceEvent extends BaseEvent<FaceMemberBean, String> {
}
