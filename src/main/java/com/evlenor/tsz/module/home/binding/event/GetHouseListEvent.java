/*
 * Event BindingModel.getHouseList posts; its what=2 form always carries a non-null
 * HouseStatusBean.
 */
package com.evlenor.tsz.module.home.binding.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.home.binding.bean.HouseStatusBean;

public class GetHouseListEvent extends BaseEvent <HouseStatusBean,String>{
}
