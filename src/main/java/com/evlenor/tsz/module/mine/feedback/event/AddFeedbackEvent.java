package com.evlenor.tsz.module.mine.feedback.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.mine.feedback.bean.FeedbackBean;

/**
 * @function 提交反馈
 */
public class AddFeedbackEvent extends BaseEvent<FeedbackBean, String> {
}
