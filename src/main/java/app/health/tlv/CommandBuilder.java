/*
 * Encodes the watch sync request and decodes its reply packet, both in ByteBuffer's default
 * big-endian order and following the layout in the class comment. parse returns a DictionaryInfo
 * with one DataItem per record in wire order, or null when the bytes are too short, run out
 * mid-record or leave bytes unread.
 */
package app.health.tlv;

import health.DataItem;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * 运动表同步指令的编解码(大端):
 * 同步指令 type(1) | digitId(4) | start(8) | end(8);
 * 返回包 digitId(4) | count(2) | count 条 [timestamp(8) | n(1) | n 个 [key(4) | double(8)] | m(1) | m 个 [key(4) | len(2) | utf8]]
 */
public class CommandBuilder {

    public byte[] buildSyncCommand(int type, int digitId, long start, long end) {
        // 21 bytes is 1 type + 4 digitId + 8 start + 8 end; type keeps only its low byte.
        return ByteBuffer.allocate(21).put((byte) type).putInt(digitId).putLong(start).putLong(end).array();
    }

    /**
     * @return DictionaryInfo, 不是同步返回包时为 null
     */
    public Object parse(byte[] data) {
        // Six bytes is the smallest valid packet, digitId(4) plus count(2) with count 0, which
        // yields an empty item list.
        if (data == null || data.length < 6) {
            return null;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            DictionaryInfo info = new DictionaryInfo(buffer.getInt());
            // Masked to read count unsigned, so 0xFFFF means 65535 records, not -1.
            int count = buffer.getShort() & 0xFFFF;
            for (int i = 0; i < count; i++) {
                DataItem item = new DataItem(buffer.getLong());
                int numbers = buffer.get() & 0xFF;
                for (int j = 0; j < numbers; j++) {
                    // Java evaluates arguments left to right, so the 4-byte key is read before its
                    // 8-byte double.
                    item.getNumericValues().put(buffer.getInt(), buffer.getDouble());
                }
                int strings = buffer.get() & 0xFF;
                for (int j = 0; j < strings; j++) {
                    int key = buffer.getInt();
                    byte[] text = new byte[buffer.getShort() & 0xFFFF];
                    buffer.get(text);
                    item.getStringValues().put(key, new String(text, StandardCharsets.UTF_8));
                }
                info.getItems().add(item);
            }
            // Bytes left after the last record mean the packet is not a sync reply, so null is
            // returned instead of a partial result.
            return buffer.hasRemaining() ? null : info;
        } catch (BufferUnderflowException e) {
            // Any read past the end means a truncated or foreign packet; it maps to null rather
            // than an exception.
            return null;
        }
    }
}
