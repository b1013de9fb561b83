/*
 * Event BindingModel.submitIdentity posts, carrying a HouseApplyBean result or a String message.
 */
package com.evlenor.tsz.module.home.binding.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.home.binding.bean.HouseApplyBean;

public class SubmitIdentityEvent extends  BaseEvent<HouseApplyBean,String>{
}
