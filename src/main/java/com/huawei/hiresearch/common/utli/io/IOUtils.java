/*
 * Stream helpers: copying an input stream into an output stream through a byte buffer, wrapping a
 * byte array as a stream, and closing without throwing.
 */
package com.huawei.hiresearch.common.utli.io;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IOUtils {
    private static final int BUFF_SIZE = 4096;
    private static final String TAG = "IOUtils";

    private IOUtils() {
    }

    /**
     * A null argument is skipped, and an IOException from close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    public static long copy(@NonNull InputStream in, @NonNull OutputStream out) throws IOException {
        // Uses a fresh 4096-byte buffer on each call, the same size as BUFF_SIZE.
        return copy(in, out, new byte[4096]);
    }

    public static InputStream toInputStream(byte[] bytesData) {
        return new ByteArrayInputStream(bytesData);
    }

    /**
     * Reads until end of stream and returns the total number of bytes written; for example, a
     * 10000-byte input copied through 4096-byte reads goes over as 4096, 4096 and 1808 bytes and
     * returns 10000. Neither stream is flushed or closed here.
     */
    public static long copy(@NonNull InputStream in, @NonNull OutputStream out, byte[] buffer) throws IOException {
        long count = 0;
        while (true) {
            int read = in.read(buffer);
            if (-1 == read) {
                return count;
            }
            out.write(buffer, 0, read);
            // Only the bytes actually read in this pass are written and counted, because a read
            // can fill less than the whole buffer.
            count += (long) read;
        }
    }
}
