package com.evlenor.tsz.module.home.message.event;

import androidx.annotation.Nullable;

import com.evlenor.framework.event.BaseEvent;

/**
 * Posted by MessageModel.setRead; the server answers with no data.
 */
public class SetReadEvent extends BaseEvent<Nullable, String> {
}
