/*
 * Event BindingModel.houseApply posts, without a request tag, carrying a HouseApplyBean result.
 */
package com.evlenor.tsz.module.home.binding.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.home.binding.bean.HouseApplyBean;

public class HouseApplyEvent extends BaseEvent <HouseApplyBean,String>{
}
