/*
 * Holds one file's descriptive values: name, timestamp, metadata name, metadata version, metadata
 * type and content type. Gson reads and writes these through the JSON keys set on each field.
 * Equality and hashing compare all six values, toString renders the object as JSON through the
 * shared Gson instance, and clone copies the fields into a new object.
 */
package com.huawei.hiresearch.common.security.data;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiresearch.common.utli.gson.GsonUtils;

import com.google.common.base.Objects;

import org.joda.time.DateTime;

/**
 * 文件信息
 */
public class FileInfo {

    /**
     * Gson uses the lowercase key "filename" for this field in both directions, not the Java field
     * name, and likewise for the other annotated fields.
     */
    @SerializedName("filename")
    private String fileName;

    @SerializedName("timestamp")
    private DateTime timeStamp;

    @SerializedName("metadataname")
    private String metadataName;

    /**
     * 数据类型的版本
     */
    @SerializedName("metadataversion")
    private String metadataVersion;

    @SerializedName("contentype")
    private String contentType;

    @SerializedName("metadataType")
    private String metadataType;

    public FileInfo() {
    }

    /**
     * Stores each argument as given, with no null or format checks; every field may be null.
     */
    public FileInfo(String fileName, DateTime timeStamp, String metadataName, String metadataVersion, String contentType,
        String metadataType) {
        this.fileName = fileName;
        this.timeStamp = timeStamp;
        this.metadataName = metadataName;
        this.metadataVersion = metadataVersion;
        this.contentType = contentType;
        this.metadataType = metadataType;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // The exact-class check means a subclass instance never equals a plain FileInfo, even when
        // all six fields match.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        FileInfo fileInfo = (FileInfo) object;
        // Objects.equal treats two nulls as equal, so two empty instances compare equal.
        return Objects.equal(fileName, fileInfo.getFileName())
                && Objects.equal(timeStamp, fileInfo.getTimeStamp())
                && Objects.equal(metadataName, fileInfo.getMetadataName())
                && Objects.equal(metadataVersion, fileInfo.getMetadataVersion())
                && Objects.equal(contentType, fileInfo.getContentType())
                && Objects.equal(metadataType, fileInfo.getMetadataType());
    }

    public String getContentType() {
        return contentType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMetadataName() {
        return metadataName;
    }

    public String getMetadataType() {
        return metadataType;
    }

    public String getMetadataVersion() {
        return metadataVersion;
    }

    public DateTime getTimeStamp() {
        return timeStamp;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal objects get equal hash codes.
        return Objects.hashCode(fileName, timeStamp, metadataName, metadataVersion, contentType, metadataType);
    }

    public void setContentType(String newContentType) {
        this.contentType = newContentType;
    }

    public void setFileName(String newFileName) {
        this.fileName = newFileName;
    }

    public void setMetadataName(String newMetadataName) {
        this.metadataName = newMetadataName;
    }

    public void setMetadataType(String metadataType) {
        this.metadataType = metadataType;
    }

    public void setMetadataVersion(String newMetadataVersion) {
        this.metadataVersion = newMetadataVersion;
    }

    public void setTimeStamp(DateTime newTimeStamp) {
        this.timeStamp = newTimeStamp;
    }

    @Override
    public String toString() {
        // Gson serialises by the runtime class, so a subclass's own fields appear in the JSON
        // alongside these six.
        return GsonUtils.GSON.toJson(this);
    }

    @Override
    protected FileInfo clone() {
        FileInfo fileInfo;
        try {
            // The copy shares the same String and DateTime references as the source; both types
            // are immutable, so changing one object's fields through the setters does not affect
            // the other.
            fileInfo = (FileInfo) super.clone();
            fileInfo.setFileName(fileName);
            fileInfo.setTimeStamp(timeStamp);
            fileInfo.setMetadataName(metadataName);
            fileInfo.setMetadataVersion(metadataVersion);
            fileInfo.setContentType(contentType);
            fileInfo.setMetadataType(metadataType);
        } catch (CloneNotSupportedException exception) {
            // This runs when the runtime class is not Cloneable; the result is then a plain
            // FileInfo even if this object is a subclass.
            fileInfo = new FileInfo(fileName, timeStamp, metadataName, metadataVersion, contentType, metadataType);
        }
        return fileInfo;
    }
}
