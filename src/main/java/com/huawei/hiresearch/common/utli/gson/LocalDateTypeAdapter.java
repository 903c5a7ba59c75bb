/*
 * Converts Joda LocalDate values to and from JSON strings for Gson, mapping JSON null to null in
 * both directions.
 */
package com.huawei.hiresearch.common.utli.gson;

import androidx.annotation.NonNull;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.LocalDate;

public class LocalDateTypeAdapter extends TypeAdapter<LocalDate> {
    @Override
    public LocalDate read(@NonNull JsonReader in) throws IOException {
        // The NonNull annotations are not enforced at run time, so a null reader is still checked
        // here and reported as an IOException.
        if (in != null) {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // LocalDate.parse accepts ISO date text and rejects other formats with
            // IllegalArgumentException.
            return LocalDate.parse(in.nextString());
        }
        throw new IOException("reader is empty");
    }

    @Override
    public void write(@NonNull JsonWriter writer, @NonNull LocalDate value) throws IOException {
        if (writer != null) {
            if (value != null) {
                // toString prints the ISO yyyy-MM-dd form, which is the same form parse reads
                // back.
                writer.value(value.toString());
            } else {
                writer.nullValue();
            }
        } else {
            throw new IOException("writer is empty");
        }
    }
}
