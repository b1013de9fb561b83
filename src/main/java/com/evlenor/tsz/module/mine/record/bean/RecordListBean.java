/*
 * Paged service records; the endRow here is sent back in the next list request.
 */
package com.evlenor.tsz.module.mine.record.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 服务记录分页
 */
@Data
public class RecordListBean implements Serializable {
    /**
     * 下一页的起始行
     */
    String endRow;
    List<RecordBean> list;
}
