/*
 * Event BindingModel.changeHouse posts, with the returned HouseBean or a String message.
 */
package com.evlenor.tsz.module.home.binding.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;

public class ChangeHouseEvent extends BaseEvent <HouseBean,String>{
}
