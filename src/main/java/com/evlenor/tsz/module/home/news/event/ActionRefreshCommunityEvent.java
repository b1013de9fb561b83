/*
 * Empty event class with no fields, so only its type carries meaning.
 */
package com.evlenor.tsz.module.home.news.event;

public class ActionRefreshCommunityEvent {
}
