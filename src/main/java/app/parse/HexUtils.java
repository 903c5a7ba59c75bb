/*
 * Converts byte arrays to uppercase hex text and parses hex text back into a long.
 */
package app.parse;

public class HexUtils {

    /**
     * bytes转hexString
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder ret = new StringBuilder();
        if (bytes != null && bytes.length > 0) {
            char[] buffer = new char[2];
            for (int i = 0; i < bytes.length; i++) {
                // The mask after the unsigned shift keeps only the high nibble of the
                // sign-extended byte. For byte -1, both nibbles are 15, giving "ff", which becomes
                // "FF" after upper-casing.
                buffer[0] = Character.forDigit((bytes[i] >>> 4) & 0xF, 16);
                buffer[1] = Character.forDigit(bytes[i] & 0xF, 16);
                ret.append(buffer);
            }
            return ret.toString().toUpperCase();
        }
        // Null and empty arrays both give an empty string.
        return "";
    }

    public static long hexToLong(String data) {
        // Throws NumberFormatException for non-hex text or for values above Long.MAX_VALUE; "FF"
        // gives 255.
        return Long.parseLong(data, 16);
    }
}
