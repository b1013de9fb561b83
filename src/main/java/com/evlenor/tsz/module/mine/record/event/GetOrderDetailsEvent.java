package com.evlenor.tsz.module.mine.record.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.mine.record.bean.OrderBean;

/**
 * 查询工单资料
 */
public class GetOrderDetailsEvent extends BaseEvent<OrderBean,String> {

}
