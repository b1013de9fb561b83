package com.evlenor.tsz.module.home.news.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.home.news.bean.InvestigationListBean;

/**
 * @title : GetInvestigationListEvent
 */
public class GetInvestigationListEvent extends BaseEvent<InvestigationListBean,String> {
}
