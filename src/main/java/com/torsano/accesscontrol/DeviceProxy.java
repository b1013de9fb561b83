/*
 * Turns the cached user permissions into one door-open request and hands it to the open-door
 * queue. A caller checks isDataInit, may set Bluetooth use, then calls openTheDoor. Missing setup
 * data or an empty permission list is reported through the callback and nothing is queued.
 * buildDoorRequest maps each cached Permission to an access point, putting in default signal
 * levels where the cached value is zero, and wraps them all with the cached ids. stopOpenDoorTask
 * stops the same queue that openTheDoor fills.
 */
package com.torsano.accesscontrol;

import android.content.Context;
import android.text.TextUtils;

import com.torsano.accesscontrol.config.AccessPoint;
import com.torsano.accesscontrol.config.DoorRequest;
import com.torsano.accesscontrol.config.DoorRequestBuilder;
import com.torsano.accesscontrol.config.PermissionItemBuilder;
import com.torsano.accesscontrol.config.PowerItem;
import com.torsano.accesscontrol.callback.AccessCallback;
import com.torsano.accesscontrol.callback.AccessResult;
import com.torsano.accesscontrol.callback.Notice;
import com.torsano.accesscontrol.manager.OpenDoorManager;
import com.torsano.accesscontrol.wifi.BleController;
import com.torsano.core.module.CacheManager;
import com.torsano.core.network.bean.DcPower;
import com.torsano.core.network.bean.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 设备操作获取类，记住使用getInstance
 */
public class DeviceProxy {

    /**
     * Any value other than CONNECT_DEVICE_BLUETOOTH is treated as Wi-Fi when the request is built.
     */
    public static final int CONNECT_DEVICE_WIFI = 1;
    public static final int CONNECT_DEVICE_BLUETOOTH = 2;

    /**
     * Overwritten on every getInstance call, so it holds the most recently built proxy.
     */
    public static DeviceProxy instance;

    public CacheManager cacheManager;
    public BleController bleHelper;
    public Context context;

    /**
     * Always builds a new proxy on the application context; it never returns an earlier one.
     */
    public static DeviceProxy getInstance(Context context){
        instance = new DeviceProxy(context.getApplicationContext());
        return instance;
    }

    public DeviceProxy(Context context) {
        this.context = context;
        cacheManager = CacheManager.getInstance(context);
        bleHelper = BleController.getInstance(context);
    }

    /**
     * 是否初始化了相关数据
     */
    public boolean isDataInit(){
        // The cached did marks initialization: a null or empty did means no user data is loaded.
        return (!TextUtils.isEmpty(cacheManager.getDid()));
    }

    /**
     * 是否准备使用蓝牙，请先判断已经初始化了数据
     */
    public boolean isUseBle(){
        return bleHelper.isUseBle();
    }

    /**
     * 开门
     * @param connectType 手机连接类型
     *                    CONNECT_DEVICE_WIFI: 手机使用wifi接入设备
     *                    CONNECT_DEVICE_BLUETOOTH: 手机使用蓝牙接入
     */
    public void openTheDoor(int connectType, AccessCallback callback){
        // The init check runs first, so with no did the result is NO_INIT_USER even when
        // permissions are also missing.
        if(!isDataInit()){
            callback.onResult(new AccessResult(Notice.NO_INIT_USER));
            return;
        }

        List<Permission> permissions = cacheManager.getPermission();
        // A null list and an empty list both give EMPTY_AUTH_CONFIG.
        if(permissions == null || permissions.isEmpty()){
            callback.onResult(new AccessResult(Notice.EMPTY_AUTH_CONFIG));
            return;
        }

        DoorRequest request = buildDoorRequest(connectType, permissions);
        // The callback travels with the request; this method returns right after queuing and does
        // not wait for a result.
        request.setCallback(callback);
        OpenDoorManager.getInstance(context).enqueue(request);
    }

    /**
     * 开门
     */
    public void openTheDoor(AccessCallback callback){
        // Picks the transport from the current Bluetooth setting.
        openTheDoor(bleHelper.isUseBle() ? CONNECT_DEVICE_BLUETOOTH : CONNECT_DEVICE_WIFI, callback);
    }

    /**
     * 设置是否需要使用蓝牙
     * @param isUseBle
     */
    public void setUseBle(boolean isUseBle){
        bleHelper.setUseBle(isUseBle);
    }

    /**
     * 根据缓存配置信息，构建一个开门请求对象
     * @param connectType 连接类型
     * @param permissions 配置信息
     */
    private DoorRequest buildDoorRequest(int connectType, List<Permission> permissions){
        List<AccessPoint> points = new ArrayList<>();
        for(Permission permission : permissions){
            HashMap extras = new HashMap<>();
            // Only the exact string r1 gives hardware version 1; every other value gives 2.
            int hwVersion = permission.getHwver().equals("r1") ? 1 : 2;
            int bluetoothPower = permission.getBluetoothPower();
            // Zero is read as unset: a cached 0 becomes -99, while a cached -70 passes through
            // unchanged.
            if(bluetoothPower == 0){
                bluetoothPower = -99;
            }
            int wifiPower = permission.getWifiPower();
            // Same rule as Bluetooth: a cached 0 becomes -78, and any other value is kept.
            if (wifiPower == 0){
                wifiPower = -78;
            }
            List<DcPower> dcPowers = permission.getDcPower();
            List<PowerItem> powerItems = new ArrayList<>();
            // With no dcPower list the point gets an empty power item list, not null.
            if(dcPowers != null){
                for(DcPower dcPower : dcPowers){
                    PowerItem powerItem = new PowerItem();
                    powerItem.setMachineNo(dcPower.getMachineNo());
                    powerItem.setBtPower(dcPower.getAndriodBtPower());
                    powerItem.setWifiPower(dcPower.getAndroidWifiPower());
                    powerItems.add(powerItem);
                }
            }
            AccessPoint point = new PermissionItemBuilder()
                    .setToken(permission.getToken())
                    .setExtras(extras)
                    .setUid(permission.getUid())
                    .setPowerItems(powerItems)
                    .setBluetoothPower(bluetoothPower)
                    .setBname(permission.getBname())
                    .setWssid(permission.getWssid())
                    .setWpassword(permission.getWpassword())
                    .setWport(permission.getWport())
                    .setWifiPower(wifiPower)
                    .setHwVersion(hwVersion);
            point.setBname(permission.getBname());
            points.add(point);
        }
        // Normalises the type: 0 or 7, for example, become CONNECT_DEVICE_WIFI.
        connectType = connectType == CONNECT_DEVICE_BLUETOOTH ? CONNECT_DEVICE_BLUETOOTH : CONNECT_DEVICE_WIFI;
        // One request carries every access point, together with the cached did and xid and a
        // single fixed service UUID.
        DoorRequestBuilder requestBuilder = new DoorRequestBuilder()
                .setSessionKey(null)
                .setDid(CacheManager.getInstance(context).getDid())
                .setXid(cacheManager.getXid())
                .setConnectType(connectType)
                .setServiceUuids(new String[]{"0000fb80-0000-1000-8000-00805f9b34fb"})//默认的服务uuid
                .setRequests(points);

        return requestBuilder.build();
    }

    /**
     * 停止所有的扫描和开门任务
     */
    public void stopOpenDoorTask(){
        // Stops the same manager that openTheDoor enqueues into.
        OpenDoorManager.getInstance(context).stop();
    }
}
