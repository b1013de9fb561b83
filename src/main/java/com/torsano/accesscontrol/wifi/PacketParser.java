/*
 * Turns a length-prefixed byte record into a Packet and builds 20-byte frames to send. parsePacket
 * skips to the third length-prefixed block, checks its first byte and its last byte, which must
 * equal the expected command, and then reads fields backwards from the end in a layout chosen by
 * that tag. encodePacket puts a header byte chosen by needsBleWorkaround and the packet's tag in
 * front of the payload.
 */
package com.torsano.accesscontrol.wifi;

import android.bluetooth.BluetoothDevice;
import android.nfc.FormatException;
import android.os.Build;

import com.torsano.accesscontrol.protocol.frame.Packet;

import java.util.Arrays;

public class PacketParser {

    /**
     * Returns null for empty input or a layout that does not fit, and throws FormatException when
     * the tag does not match cmd. Example: with data [2,a,b,1,c,3,x,y,z], the two jumps land on
     * index 3 and then index 5, and the block becomes x,y,z. If a length runs past the end,
     * copyOfRange pads the block with zero bytes.
     */
    public static Packet parsePacket(BluetoothDevice device, byte[] data, byte cmd) throws FormatException {
        if (data == null || data.length == 0) {
            return null;
        }
        int index = 0;
        int len = data[index] & 0xFF;
        for (int count = 3; count > 1; count--) {
            index += len + 1;
            if (index >= data.length) {
                return null;
            }
            len = data[index] & 0xFF;
        }
        int start = index + 1;
        data = Arrays.copyOfRange(data, start, start + len);
        // The block must be non-empty and start with 0x21; otherwise the result is null, not an
        // exception.
        if (data.length == 0 || data[0] != 0x21) {
            return null;
        }
        int tagIndex = data.length - 1;
        int flagIndex = tagIndex - 1;

        byte tag = data[tagIndex];
        // The tag is checked before the length guard below, so a mismatched tag throws even for a
        // one-byte block.
        if (tag != cmd) {
            throw new FormatException("formatError");
        }
        if (flagIndex < 0) {
            return null;
        }
        byte flag = data[flagIndex];
        int mIdIndex = flagIndex - 1;
        Packet packet = null;

        // Offsets are counted back from the end. For tag 0x42 with 11 bytes the layout is: byte 0
        // first flag, byte 1 frame length, bytes 2 and 3 device type, byte 4 second flag, bytes 5
        // to 8 id, byte 9 flag and byte 10 tag. Tag 0x41 has the same layout with a one-byte
        // device type and no frame length, so it needs 9 bytes.
        switch (tag) {
            case 0x42:
                if (data.length < 11) {
                    return null;
                }
                // The four id bytes go through ByteUtil.bytesToLong and are kept as that value's
                // decimal string.
                byte[] macByte = Arrays.copyOfRange(data, mIdIndex - 3, mIdIndex + 1);
                long longMacId = ByteUtil.bytesToLong(macByte);
                String macId = String.valueOf(longMacId);
                mIdIndex -= 4;
                int deviceTypeFlagIndex = mIdIndex - 1;
                byte twoFlag = data[mIdIndex];
                int deviceTypePrimary = (int) ByteUtil.bytesToLong(Arrays.copyOfRange(data, deviceTypeFlagIndex - 1, deviceTypeFlagIndex + 1));
                int frameLenIndex = deviceTypeFlagIndex - 2;
                int frameLen = data[frameLenIndex] & 0xFF;
                byte firstFlag = data[frameLenIndex - 1];
                packet = new Packet(device, deviceTypePrimary, frameLen, macId);
                packet.setByteFlag(firstFlag);
                break;
            case 0x41:
                if (data.length < 9) {
                    return null;
                }
                macByte = Arrays.copyOfRange(data, mIdIndex - 3, mIdIndex + 1);
                longMacId = ByteUtil.bytesToLong(macByte);
                macId = String.valueOf(longMacId);
                mIdIndex -= 4;
                deviceTypeFlagIndex = mIdIndex - 1;
                twoFlag = data[mIdIndex];
                deviceTypePrimary = data[deviceTypeFlagIndex] & 0xff;
                firstFlag = data[deviceTypeFlagIndex - 1];
                packet = new Packet(device, deviceTypePrimary, -1, macId);
                packet.setByteFlag(firstFlag);
                break;
            case 0x43:
                // This tag carries no fields, so device type and frame length are -1 and the id is
                // null.
                packet = new Packet(device, -1, -1, null);
                break;
            default:
                break;
        }
        if (packet != null) {
            packet.setByteTag(tag);
        }
        return packet;
    }

    /**
     * Case-sensitive substring test on Build.MANUFACTURER.
     */
    public static boolean isOppo() {
        if (Build.MANUFACTURER.contains("OPPO")) {
            return true;
        }
        return false;
    }

    /**
     * True when the manufacturer contains either listed string or the API level is above 23; false
     * otherwise.
     */
    public static boolean needsBleWorkaround() {
        boolean special = false;
        if (Build.MANUFACTURER.contains("OPPO")) {
            special = true;
        } else if (Build.VERSION.SDK_INT > 23) {
            special = true;
        } else if (Build.MANUFACTURER.contains("Meizu")) {
            special = true;
        }
        return special;
    }


    /**
     * 编码数据, 长度为 20
     *
     * @param packet packet
     * @param data data
     * @return byte[]
     */
    public static byte[] encodePacket(Packet packet, byte[] data) {
        // Byte 0 is 0xEE when needsBleWorkaround is true and 0xAA otherwise, byte 1 is the packet
        // tag, the payload starts at byte 2, and unused bytes stay zero. A payload longer than 18
        // bytes overruns the array and throws.
        byte[] sendData = new byte[20];
        boolean huawei = needsBleWorkaround();
        if (huawei) {
            sendData[0] = (byte) 0xEE;
        } else {
            sendData[0] = (byte) 0xAA;
        }
        sendData[1] = packet.getByteTag();
        for (int i = 0; i < data.length; i++) {
            sendData[i + 2] = data[i];
        }
        return sendData;
    }
}
