/*
 * Event whose data slot holds a MessageListBean and whose extra slot holds a String.
 */
package com.evlenor.tsz.module.home.message.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.home.message.bean.MessageListBean;

public class GetMessageListEvent extends BaseEvent<MessageListBean, String> {
}
