/*
 * Holds an integer type and a url string, with accessors, equals and hashCode generated by Lombok.
 */
package com.evlenor.tsz.module.home.binding.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 证件图片：url 为上传后的地址，或以 "res:" 开头的添加按钮占位
 */
@Data
public class MediaImageBean implements Serializable {

    int type;
    String url;
}
