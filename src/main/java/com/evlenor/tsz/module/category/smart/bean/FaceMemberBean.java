package com.evlenor.tsz.module.category.smart.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 房屋的一位人脸成员
 */
@Data
public class FaceMemberBean implements Serializable {
    String id; //成员id（录入人脸时作为custId）
    String name; //姓名
    String mobilePhone; //手机号
    String liveType; //住户类型名称，如业主、家属
    boolean setFaceOpen; //是否已录入人脸
    String faceUrl; //人脸照片地址
    String createTime; //录入时间 yyyy-MM-dd HH:mm:ss
    boolean canReset; //现在是否可重新录入
    String canResetDay; //可重新录入的日期 yyyy-MM-dd
}
