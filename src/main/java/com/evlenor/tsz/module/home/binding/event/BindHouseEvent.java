/*
 * Event BindingModel.bindHouse posts, carrying the bound HouseBean or a String error.
 */
package com.evlenor.tsz.module.home.binding.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;

public class BindHouseEvent extends BaseEvent <HouseBean,String>{
}
