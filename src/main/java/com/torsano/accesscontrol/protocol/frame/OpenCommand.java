package com.torsano.accesscontrol.protocol.frame;

import com.torsano.accesscontrol.callback.Notice;
import com.torsano.accesscontrol.wifi.PacketParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The open command of the door protocol, the same over Bluetooth LE and over the door's Wi-Fi.
 * <ul>
 * <li>Message: UTF-8 text "xid|did|token" (community, user device id, the door's token).</li>
 * <li>Frames: the message is cut into chunks of 15 bytes; each frame's data is [0x01 (open),
 * chunk index, chunk count, chunk (zero-padded to 15)], encoded by PacketParser.encodePacket into
 * 20 bytes [0xEE or 0xAA, advertisement tag, data].</li>
 * <li>Reply from the door, 20 bytes: [any, tag, 0x81, status]; status 0 opened, 1 token refused,
 * 2 other community, 3 door misconfigured.</li>
 * <li>GATT: service 0xFB80; the phone writes frames to 0xFB81 (write), the door notifies replies on
 * 0xFB82 (notify, with the 0x2902 descriptor; also readable), and 0xFB83 (read) holds the door's
 * device number as UTF-8 text.</li>
 * <li>Wi-Fi: the same frames over TCP to the door (the access point's gateway) at the permission's
 * port; the door answers with one reply frame.</li>
 * </ul>
 */
public class OpenCommand {

    public static final UUID SERVICE_UUID = UUID.fromString("0000fb80-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000fb81-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000fb82-0000-1000-8000-00805f9b34fb");
    public static final UUID INFO_UUID = UUID.fromString("0000fb83-0000-1000-8000-00805f9b34fb");

    public static final byte CMD_OPEN = 0x01;
    public static final byte REPLY_OPEN = (byte) 0x81;
    public static final int CHUNK_SIZE = 15;
    public static final int FRAME_SIZE = 20;

    public static final int STATUS_OPENED = 0;
    public static final int STATUS_UNAUTHORIZED = 1;
    public static final int STATUS_AREA_UNMATCHED = 2;
    public static final int STATUS_CONFIG_ERROR = 3;

    public static List<byte[]> frames(Packet packet, String xid, String did, String token) {
        byte[] message = (xid + "|" + did + "|" + token).getBytes(StandardCharsets.UTF_8);
        int count = (message.length + CHUNK_SIZE - 1) / CHUNK_SIZE;
        List<byte[]> frames = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            byte[] data = new byte[3 + CHUNK_SIZE];
            data[0] = CMD_OPEN;
            data[1] = (byte) i;
            data[2] = (byte) count;
            int from = i * CHUNK_SIZE;
            int length = Math.min(CHUNK_SIZE, message.length - from);
            System.arraycopy(message, from, data, 3, length);
            frames.add(PacketParser.encodePacket(packet, data));
        }
        return frames;
    }

    /** The status of an open reply, or -1 when the bytes are no open reply. */
    public static int replyStatus(byte[] reply) {
        if (reply == null || reply.length < 4 || reply[2] != REPLY_OPEN) {
            return -1;
        }
        return reply[3] & 0xFF;
    }

    public static Notice noticeOf(int status) {
        switch (status) {
            case STATUS_OPENED:
                return Notice.SUCCESS;
            case STATUS_UNAUTHORIZED:
                return Notice.LOSE_UNAUTHORIZED;
            case STATUS_AREA_UNMATCHED:
                return Notice.LOSE_AREA_UNMATCHED;
            case STATUS_CONFIG_ERROR:
                return Notice.EMPTY_CONFIG;
            default:
                return Notice.PLEASE_RETRY_AFTER_NEAR_THE_DOOR;
        }
    }

    /** Text read from the device-number characteristic, without trailing zero bytes. */
    public static String deviceNumber(byte[] value) {
        if (value == null) {
            return null;
        }
        int end = value.length;
        while (end > 0 && value[end - 1] == 0) {
            end--;
        }
        return new String(Arrays.copyOf(value, end), StandardCharsets.UTF_8);
    }
}
