/*
 * Carries a single boolean flag, given to the constructor and exposed through isRepart().
 */
package com.evlenor.tsz.module.home.binding.event;

/**
 * @Description 绑定房屋的事件
 */
public class BindingFinishEvent {
    boolean isRepart;

    public BindingFinishEvent(boolean isRepart) {
        this.isRepart = isRepart;
    }

    public boolean isRepart() {
        return isRepart;
    }
}
