/*
 * Event whose data slot holds a CountBean and whose extra slot holds a String.
 */
package com.evlenor.tsz.module.home.message.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.home.message.bean.CountBean;

public class GetUnReadCountEvent extends BaseEvent<CountBean, String> {
}
