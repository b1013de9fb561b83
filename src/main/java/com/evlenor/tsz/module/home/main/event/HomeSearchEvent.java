/*
 * Event for the home search request, carrying a category list or a String error.
 */
package com.evlenor.tsz.module.home.main.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.category.main.bean.CategoryBean;

import java.util.List;

public class HomeSearchEvent extends BaseEvent<List<CategoryBean>,String> {
}
