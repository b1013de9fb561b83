/*
 * Event that reports a request for one menu and carries its MenuBean result.
 */
package com.evlenor.tsz.module.category.main.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.category.main.bean.MenuBean;

public class GetMenuEvent extends BaseEvent<MenuBean, String> {
}
