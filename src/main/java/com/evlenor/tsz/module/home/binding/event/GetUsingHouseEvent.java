/*
 * Event BindingModel.getUsingHouse posts after saving the returned HouseBean to HouseUsingMMKV.
 */
package com.evlenor.tsz.module.home.binding.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;

public class GetUsingHouseEvent extends BaseEvent <HouseBean,String>{
}
