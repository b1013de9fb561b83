package com.evlenor.business.event;

import com.evlenor.framework.event.BaseEvent;

/**
 * 通用错误事件：BaseActivity 订阅（保证每个页面都能注册到 EventBus）
 */
public class BaseErrorEvent extends BaseEvent<String, String> {
}
