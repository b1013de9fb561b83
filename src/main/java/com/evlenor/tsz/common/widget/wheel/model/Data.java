package com.evlenor.tsz.common.widget.wheel.model;

/**
 * 滚轮的一项：id 用于定位，text 用于显示
 */
public interface Data {

    String getId();

    String getText();
}
