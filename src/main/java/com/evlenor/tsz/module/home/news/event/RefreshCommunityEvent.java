/*
 * Empty event class with no fields, so its type alone is the signal.
 */
package com.evlenor.tsz.module.home.news.event;

public class RefreshCommunityEvent {
}
