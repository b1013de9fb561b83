package com.evlenor.tsz.module.mine.record.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.mine.record.bean.RecordTypeBean;

import java.util.List;

/**
 * 查询服务记录类型
 */
public class GetRecordTypeEvent extends BaseEvent<List<RecordTypeBean>,String> {

}
