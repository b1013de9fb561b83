/*
 * Holds a discount quote's two amounts as doubles; Lombok @Data adds accessors, equals, hashCode
 * and toString.
 */
package com.evlenor.tsz.module.category.bill.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 账单优惠试算结果
 */
@Data
public class BillDiscountBean implements Serializable {
    double discountAmount; //优惠金额
    double payAmount; //实付金额
}
