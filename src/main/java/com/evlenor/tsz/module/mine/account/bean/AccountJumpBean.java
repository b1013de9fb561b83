/*
 * Serializable jump target: menu id, target activity or H5 URL, client type, title, content, an
 * extra parameter string, and whether a bound property is required for display.
 */
package com.evlenor.tsz.module.mine.account.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class AccountJumpBean implements Serializable {
    /**
     * 跳转标识
     */
    String menuId;
    /**
     * 跳转页面
     */
    String targetActivity;
    /**
     * 客户端类型
     */
    String clientType;
    /**
     * 活动名称
     */
    String title;
    /**
     * 活动内容
     */
    String content;
    /**
     * h5url
     */
    String h5Url;
    /**
     * ext参数
     */
    String extraParameter;
    /**
     * 是否需要绑定房产才能显示
     */
    boolean  needBindHouse;
}
