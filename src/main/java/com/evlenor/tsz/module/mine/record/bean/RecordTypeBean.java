package com.evlenor.tsz.module.mine.record.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 服务记录类型
 */
@Data
public class RecordTypeBean implements Serializable {
    /**
     * 类型：1报事 2报修 3投诉 4/5缴费
     */
    String type;
    /**
     * 类型名称
     */
    String name;
}
