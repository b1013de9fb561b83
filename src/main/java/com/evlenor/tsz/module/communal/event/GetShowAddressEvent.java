/*
 * Event for the shop address request, carrying a ShopAddressBean result and an isGo flag copied
 * from the caller.
 */
package com.evlenor.tsz.module.communal.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.communal.bean.ShopAddressBean;

//获取商城地址
public class GetShowAddressEvent extends BaseEvent<ShopAddressBean,String> {
    boolean isGo;

    public boolean isGo() {
        return isGo;
    }

    public void setGo(boolean go) {
        isGo = go;
    }
}
