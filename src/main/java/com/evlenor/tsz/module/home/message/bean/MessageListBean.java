/*
 * One page of messages from the list request, together with its next-page cursor.
 */
package com.evlenor.tsz.module.home.message.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 消息列表，endRow 为下一页的游标，"0" 表示没有下一页
 */
@Data
public class MessageListBean implements Serializable {

    String endRow;
    List<MessageBean> list;
}
