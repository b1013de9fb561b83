/*
 * Holds apply eligibility, a status code and a serial number; Lombok @Data adds accessors and
 * equality.
 */
package com.evlenor.tsz.module.category.bill.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 发票申请状态
 */
@Data
public class InvoiceBean implements Serializable {
    boolean canApply; //是否可开票
    int invoiceStatusCode; //开票状态
    String serialNumber; //开票流水号
}
