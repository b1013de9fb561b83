package com.evlenor.tsz.module.category.bill.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString for these package-private fields.
 */
@Data
public class PayInvoiceBean implements Serializable {

    int invoiceStatusCode; //开票状态
    String failedReason;//失败原因
    int transationId;//交易流水号
    String invoicePDFUrl;   //开票地址
    String roomName; //房号
    double feeAmount;//消费金额
    String payMode;//支付方式
    String payJson;
    String createTime; //创建时间
}
