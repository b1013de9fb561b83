/*
 * Serializable result of a room status check, holding the room list, the rooms awaiting change,
 * and an isChange flag.
 */
package com.evlenor.tsz.module.home.binding.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class HouseStatusBean implements Serializable
{
    /** 房屋 未变动 */
    public static final String TYPE_UNCHANGE = "0";
    /** 房屋 变动 */
    public static final String TYPE_CHANGED = "1";


    /** 0:无变化 1：有变化 */
    String isChange;
    /** 房屋列表 */
    List<HouseBean> roomList;
    /** 待修改的房屋列表 */
    List<HouseBean> changeRoomList;
}
