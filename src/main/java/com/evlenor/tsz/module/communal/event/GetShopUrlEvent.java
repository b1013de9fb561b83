/*
 * Event for the shop URL request, carrying its String result.
 */
package com.evlenor.tsz.module.communal.event;

import com.evlenor.framework.event.BaseEvent;

public class GetShopUrlEvent extends BaseEvent<String,String> {
}
