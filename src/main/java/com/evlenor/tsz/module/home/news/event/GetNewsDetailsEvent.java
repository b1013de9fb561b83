/*
 * Event typed with a single NewsBean as its result and a String failure message.
 */
package com.evlenor.tsz.module.home.news.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.home.news.bean.NewsBean;

public class GetNewsDetailsEvent extends BaseEvent<NewsBean,String> {
}
