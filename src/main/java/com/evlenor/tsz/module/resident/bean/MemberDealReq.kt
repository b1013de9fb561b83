package com.evlenor.tsz.module.resident.bean

import com.alibaba.fastjson.annotation.JSONField

//添加成员
data class MemberDealReq(
    var memberType: String? = null, //成员类型  1业主;2住户;
    var memberName: String? = null, //成员名称
    var phone: String? = null, //手机号
    @JSONField(name = "IDCard")
    var IDCard: String? = null, //业主证件号码
    var linkOwner: String? = null,//是否关联业主  1关联;0 不关联
    var rentEndTime: String? = null, //长租结束时间
    var rentStartTime: String? = null, //长租开始时间
    var custID: String? = null,   //长租客户id
    var custPhone: String? = null, //长租客户手机号码
    var roomID: String? = null,  //长租房屋id
    var roomName: String? = null, //长租房屋号

    var roomSign: String? = null, //新添加的字段唯一标识
    var commId: String? = null, //项目id
    var commName: String? = null, //项目名称
    var buildID: String? = null,  //楼幢id
    var buildName: String? = null,  //楼幢名称
    var buildNum: String? = null,   //楼幢编号
    var city: String? = null,   //城市code
    var regionID: String? = null,  //房屋id
    var regionName: String? = null,  //房屋名称
    var regionSNum: String? = null,  //房屋编号
    var id: String? = null,

)
