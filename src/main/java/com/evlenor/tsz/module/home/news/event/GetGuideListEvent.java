/*
 * Event typed with a list of GuideBean as its result and a String failure message.
 */
package com.evlenor.tsz.module.home.news.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.home.news.bean.GuideBean;

import java.util.List;

public class GetGuideListEvent extends BaseEvent<List<GuideBean>,String> {
}
