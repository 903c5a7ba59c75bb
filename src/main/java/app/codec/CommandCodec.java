/*
 * Converts hex text to bytes and formats byte, 16-bit, 32-bit and 64-bit values as fixed-width
 * uppercase hex.
 */
package app.codec;

import app.parse.HexUtils;

/**
 * 手表指令的十六进制编解码(大端)
 */
public class CommandCodec extends HexUtils {

    /**
     * Reads two hex digits per byte, and length/2 rounds down, so a trailing odd digit is dropped:
     * "ABC" gives the single byte 0xAB.
     */
    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static String byteToHex(byte value) {
        return String.format("%02X", value & 0xFF);
    }

    /**
     * 2 字节
     */
    public static String numberToHex(int value) {
        // Masks to the low 16 bits, so 65536 prints as 0000 and -1 as FFFF.
        return String.format("%04X", value & 0xFFFF);
    }

    public static String intToHex(int value) {
        return String.format("%08X", value);
    }

    public static String longToHex(long value) {
        return String.format("%016X", value);
    }
}
