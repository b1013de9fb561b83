/*
 * Event BindingModel.ownerRelationship posts with the LinkOwnerBean list, then caches in
 * HouseMemoryCache.
 */
package com.evlenor.tsz.module.home.binding.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.home.binding.bean.LinkOwnerBean;

import java.util.List;

public class OwnerRelationshipEvent extends BaseEvent <List<LinkOwnerBean>,String>{
}
