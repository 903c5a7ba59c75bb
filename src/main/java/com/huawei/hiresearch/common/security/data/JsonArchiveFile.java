package com.huawei.hiresearch.common.security.data;

import com.huawei.hiresearch.common.utli.gson.GsonUtils;

import e.e.a.a.j_2;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import k.c.a.c;

/**
 * Json 文件
 */
public class JsonArchiveFile extends ResearchArchiveFile {

    public static final String FILETYPE_JSON = "json";

    private final c endDate;

    private final String json;

    public JsonArchiveFile(String fileName, String metadataName, String metadataVersion, c timeStamp, Object json,
        Type jsonType, String type) {
        this(fileName, metadataName, metadataVersion, timeStamp, GsonUtils.GSON.toJson(json, jsonType),
                type);
    }

    public JsonArchiveFile(String fileName, String metadataName, String metadataVersion, c timeStamp, String json,
                           String type) {
        super(fileName, c.now(),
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
        return j_2.a(this.getFileName(), jsonArchiveFile.getFileName())
                && j_2.a(endDate, jsonArchiveFile.endDate)
                && j_2.a(json, jsonArchiveFile.json);
    }

    @Override
    public c getEndDate() {
        return endDate;
    }

    @Override
    public e.e.a.c.c getByteSource() {
        return e.e.a.c.c.b(json.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getFilename() {
        return super.getFileName();
    }

    @Override
    public int hashCode() {
        return j_2.b(this.getFileName(), endDate, json);
    }

    @Override
    public String toString() {
        return GsonUtils.GSON.toJson(this);
    }

    @Override
    public String getOriginFilePath() {
        return null;
    }
}
