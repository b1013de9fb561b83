/*
 * Event BindingModel.unBindHouse posts, holding the HouseBean list from the response or an error
 * message.
 */
package com.evlenor.tsz.module.home.binding.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.home.binding.bean.HouseBean;

import java.util.List;

public class UnBindHouseEvent extends BaseEvent <List<HouseBean>,String>{
}
