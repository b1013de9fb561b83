/*
 * Plain Serializable value with Lombok-generated getters, setters, equals and hashCode over id and
 * sort.
 */
package com.evlenor.tsz.module.category.main.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 常用应用排序的一项：菜单id和它在常用列表中的位置
 */
@Data
public class SortBean implements Serializable {
    int id; //菜单id
    int sort; //排序，从0开始
}
