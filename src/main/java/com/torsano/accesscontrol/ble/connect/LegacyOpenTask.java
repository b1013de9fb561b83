package com.torsano.accesscontrol.ble.connect;

import com.torsano.accesscontrol.callback.Notice;
import com.torsano.accesscontrol.config.AccessConfig;
import com.torsano.accesscontrol.config.AccessPoint;
import com.torsano.accesscontrol.protocol.frame.Packet;
import com.torsano.accesscontrol.task.DoorOpenTask;
import com.torsano.accesscontrol.task.TaskHost;
import com.torsano.accesscontrol.wifi.WifiHelper;

/**
 * Joins the Wi-Fi access point of the chosen door (the packet's data is its SSID). The network the
 * phone was on is remembered first, so the transport can restore it. From the second attempt on
 * the network added last time is enabled again instead of adding another. Once the phone is on
 * the door's network, message 4 starts the transport; after 8 s without it the run ends with
 * OPERATE_OVERTIME and message 5.
 */
public class LegacyOpenTask implements DoorOpenTask {

    public static final int CONNECT_TIMEOUT_MS = 8000;

    public AccessConfig config;
    public boolean isUseCacheDevice;
    public TaskHost context;
    public WifiHelper wifiHelper;
    public String ssid;
    public AccessPoint accessPoint;
    public long startTime;
    public boolean connecting = false;
    public boolean done = false;

    public LegacyOpenTask(AccessConfig config, boolean isUseCacheDevice) {
        this.config = config;
        this.isUseCacheDevice = isUseCacheDevice;
    }

    @Override
    public void init(TaskHost context) {
        this.context = context;
        Packet packet = context.getScanConfig().getPacket();
        ssid = (String) packet.getData();
        accessPoint = config.getAccessPoint(packet.getText());
        wifiHelper = WifiHelper.getInstance(context.getContext());
        startTime = System.currentTimeMillis();
    }

    @Override
    public void execute() {
        if (accessPoint == null) {
            done = true;
            context.notifyResult(Notice.EMPTY_CONFIG);
            context.sendMessage(5);
            return;
        }
        wifiHelper.rememberNetworkId(ssid);
        boolean enabled = isUseCacheDevice && wifiHelper.reconnectLast();
        if (!enabled) {
            enabled = wifiHelper.connectAccessPoint(com.torsano.accesscontrol.model.AccessPoint.of(accessPoint), ssid);
        }
        context.log("wifi connect " + ssid + " " + enabled);
        connecting = true;
    }

    /** Polled by the host thread: starts the transport once joined, or gives up after 8 s. */
    @Override
    public boolean checkTimeout() {
        if (!connecting || done) {
            return false;
        }
        if (wifiHelper.getMatchingConnectionInfo(context.getContext(), ssid, false) != null) {
            done = true;
            context.sendMessage(4);
        } else if (System.currentTimeMillis() - startTime > CONNECT_TIMEOUT_MS) {
            done = true;
            onTimeout();
            context.sendMessage(5);
        }
        return false;
    }

    @Override
    public void onTimeout() {
        context.log("wifi connect over time");
        context.notifyResult(Notice.OPERATE_OVERTIME);
    }

    @Override
    public void destroy() {
        done = true;
    }
}
