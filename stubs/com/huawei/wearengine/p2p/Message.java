// Stand-in for Huawei WearEngine (not served): a P2P message, bytes (type 1) or a file (type 2).
package com.huawei.wearengine.p2p;

import java.io.File;

public class Message {
    private byte[] data;
    private File file;
    private int type;

    public byte[] getData() {
        return data;
    }

    public File getFile() {
        return file;
    }

    public int getType() {
        return type;
    }

    public static class Builder {
        private final Message message = new Message();

        public Builder setPayload(byte[] data) {
            message.data = data;
            message.file = null;
            message.type = 1;
            return this;
        }

        public Builder setPayload(File file) {
            message.file = file;
            message.data = null;
            message.type = 2;
            return this;
        }

        public Message build() {
            return message.type == 0 ? null : message;
        }
    }
}
