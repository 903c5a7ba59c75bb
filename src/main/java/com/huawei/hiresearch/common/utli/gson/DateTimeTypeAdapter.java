package com.huawei.hiresearch.common.utli.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import k.c.a.c;
import k.c.a.r0.b;
import k.c.a.r0.j_2;

public class DateTimeTypeAdapter extends TypeAdapter<c> {
    private static final b FORMATTER = j_2.c().w();

    @Override
    public c read(JsonReader in) throws IOException {
        if (in != null) {
            return FORMATTER.f(in.nextString());
        }
        throw new IOException("reader is null");
    }

    @Override
    public void write(JsonWriter writer, c value) throws IOException {
        if (writer != null) {
            if (value != null) {
                writer.value(FORMATTER.k(value));
            } else {
                writer.nullValue();
            }
        } else {
            throw new IOException("write error!");
        }
    }
}
