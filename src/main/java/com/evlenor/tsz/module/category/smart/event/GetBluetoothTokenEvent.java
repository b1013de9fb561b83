/*
 * Binds BaseEvent to BluetoothToken and String and adds no members of its own.
 */
package com.evlenor.tsz.module.category.smart.event;

import com.evlenor.framework.event.BaseEvent;
import com.evlenor.tsz.module.category.smart.bean.BluetoothToken;

public class GetBluetoothTokenEvent extends BaseEvent<BluetoothToken, String> {
}
