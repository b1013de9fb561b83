/*
 * An empty class with no fields or methods, and unlike most events here it does not extend
 * BaseEvent.
 */
package com.evlenor.tsz.module.category.smart.event;

public class FefreshFaceMemberEvent{
}
