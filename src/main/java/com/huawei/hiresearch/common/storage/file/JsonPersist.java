/*
 * Reads and writes one whole object as JSON text in a file using the shared GsonUtils.GSON
 * instance. The full JSON string is built in memory before anything is written.
 */
package com.huawei.hiresearch.common.storage.file;

import com.huawei.hiresearch.common.utli.gson.GsonUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Json持久类, 使用注意大数据量序列化及持久化性能问题
 *
 */
public class JsonPersist {
    public <T> T read(String filePath, Class<T> clazz) throws FileNotFoundException {
        // FileNotFoundException propagates for a missing path, and an empty file makes Gson return
        // null.
        BufferedReader bufferedReader = new BufferedReader(new FileReader(filePath));
        return GsonUtils.GSON.fromJson(bufferedReader, clazz);
    }

    public void write(Object object, String filePath) throws IOException {
        // Serialization finishes before the file is opened, so a Gson failure leaves any existing
        // file untouched.
        String json = GsonUtils.GSON.toJson(object);

        FileWriter fileWriter = null;
        try {
            // FileWriter truncates existing content and uses the platform default charset.
            fileWriter = new FileWriter(filePath);
            fileWriter.write(json);
        } finally {
            // Runs in finally so the writer is closed even when write throws.
            if (fileWriter != null) {
                fileWriter.close();
            }
        }
    }
}
