/*
 * Event typed with a NewsListBean page as its result and a String failure message.
 */
package com.evlenor.tsz.module.home.news.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.home.news.bean.NewsListBean;

public class GetNewsListEvent extends BaseEvent<NewsListBean,String> {
}
