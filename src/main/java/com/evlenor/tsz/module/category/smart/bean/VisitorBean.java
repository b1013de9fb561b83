package com.evlenor.tsz.module.category.smart.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class VisitorBean implements Serializable {
    /**
     * Lombok names these accessors isShow()/setShow() and isSelected()/setSelected(), dropping the
     * "is" prefix.
     */
    boolean isShow;
    boolean isSelected;
    /**
     * New instances hold id "12", not null, until it is set.
     */
    String id = "12"; //id,
    String createdTime; //创建时间，
    /**
     * 访客预约模块
     */
    String visitorDate; //到访时间
    String visitorName; //访客姓名，
    String visitorPhoneNo; //访客手机号，
    String visitorPlateNo; //车牌号，
    /**
     * 通用参数
     */
    String roomAddress;//房屋
    /**
     * 验证码模块
     */
    String visitCode;
    /**
     * 到访记录
     */
    String smsContent;//短信内容
    String shareH5Url;//分享h5地址
    String accessTime;//	到访时间
}
