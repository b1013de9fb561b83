/*
 * Binds BaseEvent to FaceMemberBean and String, the same pair as AddFaceEvent, with an empty body.
 */
package com.evlenor.tsz.module.category.smart.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.category.smart.bean.FaceMemberBean;

public class GetMemberInfoEvent extends BaseEvent<FaceMemberBean, String> {

}
