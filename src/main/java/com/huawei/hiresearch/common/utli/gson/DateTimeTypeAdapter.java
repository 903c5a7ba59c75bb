/*
 * Converts Joda DateTime values to and from ISO-8601 date-time strings for Gson. A JSON null reads
 * back as null, and a null value is written as JSON null.
 */
package com.huawei.hiresearch.common.utli.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class DateTimeTypeAdapter extends TypeAdapter<DateTime> {
    /**
     * withOffsetParsed keeps the offset written in the text, so a value ending in +08:00 parses
     * into a DateTime at +08:00 rather than being moved to the default zone.
     */
    private static final DateTimeFormatter FORMATTER = ISODateTimeFormat.dateTime().withOffsetParsed();

    @Override
    public DateTime read(JsonReader in) throws IOException {
        if (in != null) {
            // A JSON null must be consumed with nextNull so the reader moves past it; returning
            // without that would leave the token unread for the next read.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // Text that does not match the formatter makes parseDateTime throw
            // IllegalArgumentException rather than IOException.
            return FORMATTER.parseDateTime(in.nextString());
        }
        throw new IOException("reader is null");
    }

    @Override
    public void write(JsonWriter writer, DateTime value) throws IOException {
        if (writer != null) {
            if (value != null) {
                writer.value(FORMATTER.print(value));
            } else {
                writer.nullValue();
            }
        } else {
            throw new IOException("write error!");
        }
    }
}
