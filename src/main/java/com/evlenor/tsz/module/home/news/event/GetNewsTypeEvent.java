/*
 * Event typed with the list of NewsTypeBean entries as its result and a String failure message.
 */
package com.evlenor.tsz.module.home.news.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.home.news.bean.NewsTypeBean;

import java.util.List;

public class GetNewsTypeEvent extends BaseEvent<List<NewsTypeBean>,String> {
}
