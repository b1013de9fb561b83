/*
 * Registers a JPush common service subclass with no added behaviour.
 */
package com.evlenor.tsz.common.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService{
}
