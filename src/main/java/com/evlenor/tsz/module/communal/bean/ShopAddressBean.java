/*
 * Serializable pair of an h5Url and a showH5Url flag, with Lombok-generated accessors.
 */
package com.evlenor.tsz.module.communal.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShopAddressBean implements Serializable{
    boolean showH5Url;
    String  h5Url;
}
