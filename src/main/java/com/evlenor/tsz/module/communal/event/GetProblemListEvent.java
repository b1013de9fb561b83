/*
 * Event for the paged problem list request, carrying a ProblemListBean result.
 */
package com.evlenor.tsz.module.communal.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.communal.bean.ProblemListBean;

public class GetProblemListEvent extends BaseEvent<ProblemListBean,String> {
}
