/*
 * Event with no fields, so only its type tells subscribers anything.
 */
package com.evlenor.tsz.module.category.main.event;

public class RefreshMessageStatusEvent {
}
