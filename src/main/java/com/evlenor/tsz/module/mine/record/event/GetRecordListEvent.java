package com.evlenor.tsz.module.mine.record.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.mine.record.bean.RecordListBean;

/**
 * 查询服务记录列表
 */
public class GetRecordListEvent extends BaseEvent<RecordListBean,String> {

}
