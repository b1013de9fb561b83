/*
 * Serializable pair of a type name and an integer type code, with accessors generated by Lombok.
 */
package com.evlenor.tsz.module.home.news.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class NewsTypeBean implements Serializable {
    String typeName;
    int type;
}
