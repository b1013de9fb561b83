/*
 * One payable fee with its period and amount; Lombok @Data supplies accessors and value equality
 * over all four fields.
 */
package com.evlenor.tsz.module.category.bill.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 一条待缴账单
 */
@Data
public class BillListBean implements Serializable {
    String feeId; //费用id
    String feeName; //费用名称
    String billPeriod; //账期
    double feeAmount; //金额
}
