/*
 * Wraps either a header string or a MenuBean as one row of a sectioned list. The first constructor
 * passes the header flag and text to SectionEntity, and the second makes an item row.
 */
package com.evlenor.tsz.module.category.main.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 分类列表的一行：分类标题（header）或一个菜单（t）
 */
public class CategorySectionBean extends SectionEntity<MenuBean> {

    public CategorySectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CategorySectionBean(MenuBean menuBean) {
        super(menuBean);
    }
}
