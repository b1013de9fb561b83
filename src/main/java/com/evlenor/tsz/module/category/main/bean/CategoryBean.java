/*
 * Groups one category's name with its menu list, with getters, setters, equals and hashCode
 * generated by Lombok @Data.
 */
package com.evlenor.tsz.module.category.main.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 一个应用分类及其下的菜单
 */
@Data
public class CategoryBean implements Serializable {
    String className; //分类名称
    List<MenuBean> items; //分类下的菜单
}
