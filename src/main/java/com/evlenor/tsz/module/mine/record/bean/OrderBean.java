/*
 * Order details from the details endpoint, with every field kept as a server string.
 */
package com.evlenor.tsz.module.mine.record.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 工单详情
 */
@Data
public class OrderBean implements Serializable {
    String id;
    String type;
    String content;
    String status;
    String evaluate;
    String orderTime;
    String workTime;
}
