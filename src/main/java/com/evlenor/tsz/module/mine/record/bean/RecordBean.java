package com.evlenor.tsz.module.mine.record.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 服务记录
 */
@Data
public class RecordBean implements Serializable {
    String id;
    /**
     * 类型：1报事 2报修 3投诉 4/5缴费
     */
    String type;
    /**
     * 内容；缴费记录为金额
     */
    String content;
    /**
     * 状态：1创建 2派单 3接单 4处理中 5处理完
     */
    String status;
    /**
     * 评价：1已评价
     */
    String evaluate;
    /**
     * 缴费状态：0缴费失败 1缴费成功
     */
    String payStatus;
    String orderTime;
    String workTime;
    String h5Url;
    String evaluateH5Url;
}
