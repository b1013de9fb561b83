/*
 * Runs the whole exchange synchronously inside execute, blocking on connect and on reads for up to
 * 5 s each. init must run before execute, because it resolves the door by the packet's text
 * through DoorRequest.getAccessPoint, which matches Bluetooth names. The socket field is shared
 * with onTimeout and destroy: closing the socket there makes a blocked connect or read throw an
 * IOException. destroy also sets destroyed, so that exception is neither retried nor reported.
 */
package com.torsano.accesscontrol.ble.operate;

import com.torsano.accesscontrol.callback.Notice;
import com.torsano.accesscontrol.config.AccessPoint;
import com.torsano.accesscontrol.config.DoorRequest;
import com.torsano.accesscontrol.protocol.frame.OpenCommand;
import com.torsano.accesscontrol.protocol.frame.Packet;
import com.torsano.accesscontrol.task.DoorOperation;
import com.torsano.accesscontrol.task.TaskHost;
import com.torsano.accesscontrol.wifi.WifiHelper;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Transport of the Wi-Fi path (type 1), once the phone is on the door's access point: sends the
 * open frames (OpenCommand) over TCP to the network's gateway, which is the door, at the door's
 * port, and reads one reply frame. A failed exchange rescans (message 0) until the run's retry
 * budget is spent. The phone's former network is restored when the step is dropped.
 */
public class WifiTransportTask implements DoorOperation {

    /**
     * Serves as the connect timeout and as the timeout of each blocking read, so one exchange can
     * wait longer than 5 s in total.
     */
    public static final int TIMEOUT_MS = 5000;

    public DoorRequest request;
    public TaskHost context;
    public WifiHelper wifiHelper;
    public Packet packet;
    public AccessPoint accessPoint;
    public Socket socket;
    public boolean destroyed = false;

    public WifiTransportTask(DoorRequest request) {
        this.request = request;
    }

    @Override
    public void init(TaskHost context) {
        this.context = context;
        wifiHelper = WifiHelper.getInstance(context.getContext());
        packet = context.getScanConfig().getPacket();
        accessPoint = request.getAccessPoint(packet.getText());
    }

    @Override
    public void execute() {
        // A missing door or token, or a port of 0 or less, ends the run with EMPTY_CONFIG and
        // message 7 before any socket is made.
        if (accessPoint == null || accessPoint.getToken() == null || accessPoint.getWport() <= 0) {
            finish(Notice.EMPTY_CONFIG, 7);
            return;
        }
        try {
            Socket s = new Socket();
            // Stored before connect so that onTimeout or destroy can close a socket that is still
            // connecting.
            socket = s;
            s.connect(new InetSocketAddress(wifiHelper.getGatewayAddress(), accessPoint.getWport()), TIMEOUT_MS);
            s.setSoTimeout(TIMEOUT_MS);
            OutputStream out = s.getOutputStream();
            for (byte[] frame : OpenCommand.frames(packet, request.getXid(), request.getDid(), accessPoint.getToken())) {
                out.write(frame);
            }
            out.flush();
            // readFully waits until exactly FRAME_SIZE bytes arrive; if the stream closes earlier
            // it throws EOFException, an IOException, and the retry path below handles it.
            byte[] reply = new byte[OpenCommand.FRAME_SIZE];
            InputStream in = s.getInputStream();
            new DataInputStream(in).readFully(reply);
            int status = OpenCommand.replyStatus(reply);
            if (status == OpenCommand.STATUS_OPENED) {
                finish(Notice.SUCCESS, 6);
            } else {
                finish(OpenCommand.noticeOf(status), 7);
            }
        } catch (IOException e) {
            context.log("wifi transport failed " + e.getMessage());
            // A failure caused by destroy closing the socket reports nothing and sends no message.
            if (destroyed) {
                return;
            }
            // With maxRetryTime 15000, a failure at 14 s sends message 0 to rescan, while a
            // failure at 15 s or later ends the run with PLEASE_RETRY_AFTER_NEAR_THE_DOOR.
            if (context.getElapsedTime() >= request.getMaxRetryTime()) {
                finish(Notice.PLEASE_RETRY_AFTER_NEAR_THE_DOOR, 7);
            } else {
                context.sendMessage(0);
            }
        } finally {
            closeSocket();
        }
    }

    private void finish(Notice notice, int message) {
        context.notifyResult(notice);
        context.sendMessage(message);
    }

    private void closeSocket() {
        // Copied to a local so that the null check and close act on the same socket.
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                context.log("close socket " + e.getMessage());
            }
            socket = null;
        }
    }

    @Override
    public boolean checkTimeout() {
        // Always false, because timing is left to the socket timeouts rather than to host polling.
        return false;
    }

    @Override
    public void onTimeout() {
        closeSocket();
    }

    @Override
    public void destroy() {
        destroyed = true;
        closeSocket();
        // Runs on every destroy, whether or not the exchange succeeded.
        wifiHelper.restoreConnection();
    }
}
