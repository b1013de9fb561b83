/*
 * Event for the share link request, carrying its String result.
 */
package com.evlenor.tsz.module.communal.event;

import com.evlenor.framework.event.BaseEvent;

public class AppShareEvent extends BaseEvent<String ,String> {
}
