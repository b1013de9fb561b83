/*
 * Pairs a fee id with an amount; Lombok @Data gives accessors and value equality over both fields.
 */
package com.evlenor.tsz.module.category.bill.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 要缴的一项费用（账单支付和优惠试算的请求项）
 */
@Data
public class PayFeeBean implements Serializable {
    String feeId; //费用id
    double feeAmount; //金额
}
