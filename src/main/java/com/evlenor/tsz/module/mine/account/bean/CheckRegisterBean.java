/*
 * Result of the phone check endpoint: whether the phone is registered and has a password set.
 */
package com.evlenor.tsz.module.mine.account.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class CheckRegisterBean implements Serializable {
    /**
     * 是否成功注册
     */
    boolean phoneRegister;
    /**
     * 是否已设置密码
     */
    boolean passwordSet;
}
