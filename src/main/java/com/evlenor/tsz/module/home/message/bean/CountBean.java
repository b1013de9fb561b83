/*
 * Serializable response holding the unread message count from the server.
 */
package com.evlenor.tsz.module.home.message.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 未读消息数
 */
@Data
public class CountBean implements Serializable {

    int count;
}
