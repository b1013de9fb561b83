/*
 * Event for the home menu request, carrying a menu list or a String error.
 */
package com.evlenor.tsz.module.home.main.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.category.main.bean.MenuBean;

import java.util.List;

public class GetHomeMenuEvent extends BaseEvent<List<MenuBean>, String> {
}
