/*
 * Serializable account data returned by the login and WeChat binding endpoints: an access token,
 * profile fields, and flags for a bound phone and a set password.
 */
package com.evlenor.tsz.module.mine.account.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for these fields.
 */
@Data
public class AccountBean implements Serializable {
    /**
     * 用户凭证
     */
    public String accessToken;
    /**
     * 昵称
     */
    public String nickName;
    /**
     * 头像
     */
    public String photo;
    /**
     * 性别
     */
    public String gender;
    /**
     * 电话号码
     */
    public String phone;
    /**
     * 电子邮件
     */
    public String email;
    /**
     * 证件号
     */
    public String paperCode;
    /**
     * 微信认证头像
     */
    public String avatarUrl;

    /**
     * 判断是否已绑定手机号
     * true，已绑定
     */
    public boolean bindedPhone;

    /**
     * 判断是否已设置密码
     * true，已设置
     */
    public boolean passwordSet;
}
