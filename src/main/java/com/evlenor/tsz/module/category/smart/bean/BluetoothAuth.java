/*
 * Serializable holder of one status code, with Lombok-generated accessors.
 */
package com.evlenor.tsz.module.category.smart.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 手机蓝牙开门权限
 */
@Data
public class BluetoothAuth implements Serializable {
    int status; //1 可用手机开门，其他不可用
}
