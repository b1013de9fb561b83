package com.evlenor.tsz.module.home.binding.bean;

import java.io.Serializable;

import lombok.Data;

/** 房屋申请结果 bean **/
@Data
public class HouseApplyBean implements Serializable {

    /** 返回码 */
    int code;

    /** 审核失败原因 */
    String reason;

    /** 申请id（审核id） */
    int auditId;
}
