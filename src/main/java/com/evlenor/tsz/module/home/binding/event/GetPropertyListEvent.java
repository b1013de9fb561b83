/*
 * Event BindingModel.getPropertyList posts, holding the PropertyBean list or a String error
 * message.
 */
package com.evlenor.tsz.module.home.binding.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.home.binding.bean.PropertyBean;

import java.util.List;

public class GetPropertyListEvent extends BaseEvent <List<PropertyBean>,String>{
}
