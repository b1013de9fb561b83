/*
 * Binds BaseEvent to a List of FaceMemberBean and to String, adding no members.
 */
package com.evlenor.tsz.module.category.smart.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.category.smart.bean.FaceMemberBean;

import java.util.List;

public class GetFaceMemberEvent extends BaseEvent<List<FaceMemberBean>, String> {
}
