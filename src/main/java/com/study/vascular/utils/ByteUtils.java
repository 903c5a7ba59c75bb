/*
 * Packs the first three or four bytes of an array, most significant first, into an int.
 */
package com.study.vascular.utils;

/**
 * 大端字节序转整数
 */
public class ByteUtils {
    private ByteUtils() {
    }

    public static int bytesToInt3(byte[] bytes) {
        // The 0xFF mask stops negative bytes from sign-extending. For example, {0x01,0x02,0x03}
        // gives 66051.
        return (bytes[0] & 0xFF) << 16 | (bytes[1] & 0xFF) << 8 | (bytes[2] & 0xFF);
    }

    public static int bytesToInt4(byte[] bytes) {
        return (bytes[0] & 0xFF) << 24 | bytesToInt3(new byte[] {bytes[1], bytes[2], bytes[3]});
    }
}
