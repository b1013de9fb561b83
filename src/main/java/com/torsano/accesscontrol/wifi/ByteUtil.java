package com.torsano.accesscontrol.wifi;

/**
 * Byte helpers of the door protocol; multi-byte numbers are big-endian.
 */
public class ByteUtil {

    /** Reads up to 8 bytes as an unsigned big-endian number: {0x00, 0x01, 0xE2, 0x40} is 123456. */
    public static long bytesToLong(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }
}
