/*
 * Wraps one string as a wheel item, returning that same string as both its id and its display
 * text.
 */
package com.evlenor.tsz.common.widget.wheel.model;

/**
 * 以字符串本身作为 id 和显示文字的一项
 */
public class StringData implements Data {

    private final String value;

    public StringData(String value) {
        this.value = value;
    }

    @Override
    public String getId() {
        return value;
    }

    @Override
    public String getText() {
        return value;
    }
}
