/*
 * Binds BaseEvent to BluetoothAuth and String and adds no members of its own.
 */
package com.evlenor.tsz.module.category.smart.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.category.smart.bean.BluetoothAuth;

public class GetBluetoothAuthEvent extends BaseEvent<BluetoothAuth, String> {
}
