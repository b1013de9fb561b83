/*
 * Carries a transaction id and a payment parameters string; Lombok @Data adds accessors and
 * equality.
 */
package com.evlenor.tsz.module.category.bill.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 账单下单结果
 */
@Data
public class BillPayResultBean implements Serializable {
    String transationId; //交易流水号
    String payJson; //支付参数
}
