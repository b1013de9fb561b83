/*
 * Event that reports the category list request and, on success, carries the CategoryBean list.
 */
package com.evlenor.tsz.module.category.main.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.category.main.bean.CategoryBean;

import java.util.List;

public class GetCategoryEvent extends BaseEvent<List<CategoryBean>, String> {
}
