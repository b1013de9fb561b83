package com.evlenor.tsz.module.communal.bean;

/**
 * 支付结果事件：extra 为支付方返回给 H5 的内容，由 NativeApi 回传给页面
 */
public class ActionPayResultEvent {

    private final String extra;

    public ActionPayResultEvent(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }
}
