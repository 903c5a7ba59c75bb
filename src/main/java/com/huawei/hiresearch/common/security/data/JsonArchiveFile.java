/*
 * Builds an archive entry whose content is a JSON string held in memory, with its content type
 * fixed to "json". The caller's timestamp is kept as the end date, while the inherited timestamp
 * records the moment of construction. getByteSource serves the string as UTF-8 bytes, and no
 * origin file path is reported.
 */
package com.huawei.hiresearch.common.security.data;

import com.huawei.hiresearch.common.utli.gson.GsonUtils;

import com.google.common.base.Objects;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import org.joda.time.DateTime;

/**
 * Json 文件
 */
public class JsonArchiveFile extends ResearchArchiveFile {

    public static final String FILETYPE_JSON = "json";

    private final DateTime endDate;

    private final String json;

    /**
     * Serialises the object with the given Type, which keeps generic type arguments such as a
     * list's element type, then delegates to the string constructor.
     */
    public JsonArchiveFile(String fileName, String metadataName, String metadataVersion, DateTime timeStamp, Object json,
        Type jsonType, String type) {
        this(fileName, metadataName, metadataVersion, timeStamp, GsonUtils.GSON.toJson(json, jsonType),
                type);
    }

    public JsonArchiveFile(String fileName, String metadataName, String metadataVersion, DateTime timeStamp, String json,
                           String type) {
        // The base timestamp is taken from the clock now, not from the timeStamp argument; that
        // argument becomes endDate.
        super(fileName, DateTime.now(),
                metadataName, metadataVersion, FILETYPE_JSON, type);
        this.endDate = timeStamp;
        this.json = json;

    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || JsonArchiveFile.class != object.getClass()) {
            return false;
        }
        JsonArchiveFile jsonArchiveFile = (JsonArchiveFile) object;
        // Only the file name, endDate and json are compared; metadata values, content type and
        // creation time are ignored, so two entries that differ only in metadata name are equal.
        return Objects.equal(this.getFileName(), jsonArchiveFile.getFileName())
                && Objects.equal(endDate, jsonArchiveFile.endDate)
                && Objects.equal(json, jsonArchiveFile.json);
    }

    @Override
    public DateTime getEndDate() {
        return endDate;
    }

    @Override
    public com.google.common.io.ByteSource getByteSource() {
        // Encodes the string on every call, so "{}" yields a fresh two-byte source each time.
        return com.google.common.io.ByteSource.wrap(json.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getFilename() {
        return super.getFileName();
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals.
        return Objects.hashCode(this.getFileName(), endDate, json);
    }

    @Override
    public String toString() {
        return GsonUtils.GSON.toJson(this);
    }

    @Override
    public String getOriginFilePath() {
        // No origin path is reported for this entry; callers receive null.
        return null;
    }
}
