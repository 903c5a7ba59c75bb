/*
 * Packs and unpacks small byte frames: encode writes command, length and payload, and the parse
 * methods read fixed offsets through ByteUtils.
 */
package com.study.vascular.sync.check;

import com.study.vascular.utils.ByteUtils;

public class PacketCodec {

    public static byte[] encode(byte command, String data) {
        // |命令ID(1)+字节长度(1)+数据(N)
        byte[] bytes = data.getBytes();
        int length = bytes.length;
        byte[] result = new byte[2 + length];
        result[0] = command;
        // For a 5-byte payload the frame is 7 bytes: command, 5, then the payload; getBytes uses
        // the platform default charset.
        result[1] = (byte)length;
        System.arraycopy(bytes, 0, result, 2, length);
        return result;
    }

    public static int parseResultCode(byte[] bytes) {
        byte[] result = new byte[4];
        // Reads bytes 4 to 7, so the frame needs at least 8 bytes.
        System.arraycopy(bytes, 4, result, 0, 4);
        return ByteUtils.bytesToInt4(result);
    }

    public static int parseMessageId(byte[] bytes) {
        byte[] result = new byte[3];
        // Reads bytes 1 to 3, just after the command byte.
        System.arraycopy(bytes, 1, result, 0, 3);
        return ByteUtils.bytesToInt3(result);
    }
}
