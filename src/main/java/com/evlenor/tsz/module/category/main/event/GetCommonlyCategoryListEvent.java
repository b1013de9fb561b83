/*
 * Event that reports the commonly used list request and, on success, carries the MenuBean list.
 */
package com.evlenor.tsz.module.category.main.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.category.main.bean.MenuBean;

import java.util.List;

public class GetCommonlyCategoryListEvent extends BaseEvent<List<MenuBean>, String> {
}
