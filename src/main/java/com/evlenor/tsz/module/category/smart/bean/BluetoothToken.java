/*
 * Carries four string fields from the token response, and Lombok @Data generates their getters and
 * setters.
 */
package com.evlenor.tsz.module.category.smart.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 门禁对讲SDK的登录凭证
 */
@Data
public class BluetoothToken implements Serializable {
    String accessToken; //SDK令牌
    String account; //SDK账号（手机号）
    String appKey;
    String appSecret;
}
