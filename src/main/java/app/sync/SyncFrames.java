/*
 * Builds a ten-byte command frame, fixed except for the sync type at index 6 and value at index 9.
 */
package app.sync;

public class SyncFrames {

    public static byte[] buildFrame(byte syncType, byte value) {
        return new byte[]{
                0x00, 0x00, 0x00, 0x03,
                0x01,
                0x01,
                syncType,
                0x02, 0x01,
                value
        };
    }
}
