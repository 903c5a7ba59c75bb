/*
 * Extends the upload file metadata with its own copies of the six file attributes and a link to
 * the metadata record the attachment belongs to. Two parallel lists pair each record field name
 * with a file key, and add fills them. replaceFileName then writes a new file name into every
 * record field whose key ends that name. So setData and add must be called before it.
 */
package com.huawei.hiresearch.bridge.model.dataupload.attatchment;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.LocalUploadFileMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 附件LocalUploadFileMetadata扩展
 */
public class AttachmentLocalUploadFileMetadata extends LocalUploadFileMetadata {
    /**
     * The overridden getters and setters below read and write these fields, not the parent's
     * state.
     */
    private String uploadId;

    private String filePath;

    private String fileName;

    private long contentLength;

    private String contentSignature;

    private String contentType;

    /**
     * Index i here pairs with index i in fileKeyList, so both lists must stay the same length and
     * order.
     */
    private List<String> fieldNameList = new ArrayList<>();

    private List<String> fileKeyList = new ArrayList<>();

    private HiResearchBaseMetadata data;

    public AttachmentLocalUploadFileMetadata() {
    }

    /**
     * Copies only the six file attributes. data stays null and both lists stay empty until they
     * are set.
     */
    public AttachmentLocalUploadFileMetadata(LocalUploadFileMetadata metadata) {
        this.uploadId = metadata.getUploadId();
        this.filePath = metadata.getFilePath();
        this.fileName = metadata.getFileName();
        this.contentLength = metadata.getContentLength();
        this.contentSignature = metadata.getContentSignature();
        this.contentType = metadata.getContentType();
    }

    /**
     * Appends one pair and keeps the two lists aligned. Duplicates are kept, so one key can map to
     * several fields.
     */
    public void add(String filedName, String fileName) {
        fieldNameList.add(filedName);
        fileKeyList.add(fileName);
    }

    @Override
    public long getContentLength() {
        return this.contentLength;
    }

    @Override
    public String getContentSignature() {
        return this.contentSignature;
    }

    @Override
    public String getContentType() {
        return this.contentType;
    }

    public HiResearchBaseMetadata getData() {
        return data;
    }

    public List<String> getFieldNameList() {
        return fieldNameList;
    }

    public List<String> getFileKeyList() {
        return fileKeyList;
    }

    @Override
    public String getFileName() {
        return this.fileName;
    }

    @Override
    public String getFilePath() {
        return this.filePath;
    }

    @Override
    public String getUploadId() {
        return this.uploadId;
    }

    /**
     * 通过反射将data中指定字段设置为新值
     */
    private <T extends HiResearchBaseMetadata> boolean replaceFileName(String fieldName, String value) {
        // Looks only at fields declared on data's runtime class, so an inherited field gives
        // false. data must be non-null.
        try {
            Field field = data.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(data, value);
            return true;
        } catch (NoSuchFieldException | IllegalAccessException exception) {
            return false;
        }
    }

    /**
     * Sets every field whose key is a suffix of newFileName. For example, with key "a.jpg" and
     * name "u1_a.jpg", the paired field becomes "u1_a.jpg". A failed set is ignored, and no match
     * changes nothing.
     */
    public void replaceFileName(@NonNull String newFileName) {
        for (int i = 0; i < fileKeyList.size(); i++) {
            if (newFileName.endsWith(fileKeyList.get(i))) {
                replaceFileName(fieldNameList.get(i), newFileName);
            }
        }
    }

    @Override
    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    @Override
    public void setContentSignature(String contentSignature) {
        this.contentSignature = contentSignature;
    }

    @Override
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setData(HiResearchBaseMetadata data) {
        this.data = data;
    }

    public void setFieldNameList(List<String> fieldNameList) {
        this.fieldNameList = fieldNameList;
    }

    public void setFileKeyList(List<String> fileKeyList) {
        this.fileKeyList = fileKeyList;
    }

    @Override
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }
}
