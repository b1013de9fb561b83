/*
 * Serializable holder for one room binding: the resident's phone, id, name and live type, plus the
 * room, building, region, community, corporation and city it belongs to. Lombok @Data generates
 * accessors, equals, hashCode and toString for these fields.
 */
package com.evlenor.tsz.module.home.binding.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 房屋
 */

@Data
public class HouseBean implements Serializable {

     //id
     public int id;
     //手机号
     public String phone;
     //用户id
     public String custId;
     //名字
     public String custName;
     public String paperCode;
     //住户类型
     public String liveType;
     //绑定时间
     public String bindTime;

     public String roomId;

     public String roomSign;
     public String roomName;
     public String buildId;

     //幢号
     public String BuildSNum;
     public String buildName;
     public String regionId;

     //期号
     public String regionNum;
     public String regionName;
     public String commId;
     public String commName;
     public String corpId;
     public String city;
}
