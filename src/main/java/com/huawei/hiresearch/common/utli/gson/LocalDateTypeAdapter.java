package com.huawei.hiresearch.common.utli.gson;

import androidx.annotation.NonNull;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import k.c.a.r;

public class LocalDateTypeAdapter extends TypeAdapter<r> {
    @Override
    public r read(@NonNull JsonReader in) throws IOException {
        if (in != null) {
            return r.parse(in.nextString());
        }
        throw new IOException("reader is empty");
    }

    @Override
    public void write(@NonNull JsonWriter writer, @NonNull r value) throws IOException {
        if (writer != null) {
            if (value != null) {
                writer.value(value.toString());
            } else {
                writer.nullValue();
            }
        } else {
            throw new IOException("writer is empty");
        }
    }
}
