/*
 * One message-center entry as returned by the server, holding its display text, its read state and
 * the data used to open its target when tapped.
 */
package com.evlenor.tsz.module.home.message.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 消息
 */
@Data
public class MessageBean implements Serializable {

    int id;
    String title;
    String content;
    //发送时间 yyyy-MM-dd HH:mm:ss
    String time;
    //是否已读
    boolean readStatus;
    //点击跳转的原生页面
    String androidActivity;
    String clientType;
    String navTitle;
    String h5Url;
    String extraParameter;
}
