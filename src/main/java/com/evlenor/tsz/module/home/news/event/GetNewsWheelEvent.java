/*
 * Event typed with a list of NewsBean items as its result and a String failure message.
 */
package com.evlenor.tsz.module.home.news.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.home.news.bean.NewsBean;

import java.util.List;

public class GetNewsWheelEvent extends BaseEvent<List<NewsBean>,String> {
}
