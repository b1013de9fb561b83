/*
 * An empty class with no fields or methods, so an instance carries nothing beyond its type.
 */
package com.evlenor.tsz.module.category.smart.event;

public class ActionCallFinishEvent {
}
