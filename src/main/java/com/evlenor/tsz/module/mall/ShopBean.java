/*
 * Holds one shop's display fields; Lombok @Data generates the getters that MallAdapter reads.
 */
package com.evlenor.tsz.module.mall;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShopBean implements Serializable {
    String shopName;
    String address;
    String description;
    String discount;
    String phone;
}
