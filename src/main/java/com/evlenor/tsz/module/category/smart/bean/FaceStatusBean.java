/*
 * Holds a status code and its text, with accessors and equality methods generated by Lombok.
 */
package com.evlenor.tsz.module.category.smart.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 房屋所在小区的人脸通行开通状态
 */
@Data
public class FaceStatusBean implements Serializable {
    int status; //0 未开通，1 已开通
    String brief; //开通时的说明文字
}
