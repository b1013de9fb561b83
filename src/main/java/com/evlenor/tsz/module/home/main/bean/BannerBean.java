package com.evlenor.tsz.module.home.main.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 首页轮播图
 */
@Data
public class BannerBean implements Serializable {

    //图片地址
    String image;
    //跳转的功能菜单id
    int featureId;
    //点击时是否先按菜单id重新获取跳转地址
    boolean refreshH5Url;
    //跳转的原生页面
    String androidActivity;
    //权限：1 需登录，2 需登录并绑定房屋
    int authorityType;
    //native / h5 / mall
    String clientType;
    String menuName;
    String h5Url;
    //额外参数，JSON 对象字符串
    String extraParameter;
}
