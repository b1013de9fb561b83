/*
 * Event that carries the list of example phrases to subscribers.
 */
package com.evlenor.tsz.module.speak.event;

import com.evlenor.framework.event.BaseEvent;

import java.util.List;

public class GetSpeakExampleEvent extends BaseEvent<List<String>, String> {

}
