package com.evlenor.tsz.module.home.binding.event;

import com.evlenor.framework.event.BaseEvent;

/**
 * @Description 业主名下房屋列表
 */
public class GetOwnerHouseListEvent extends BaseEvent <Object,String>{
}
