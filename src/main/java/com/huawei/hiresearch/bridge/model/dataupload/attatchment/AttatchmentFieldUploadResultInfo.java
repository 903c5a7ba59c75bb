/*
 * Groups the upload results for the files of one metadata field and derives their object keys and
 * request ids. Equality and hashing use only the field name. So two infos for the same field
 * compare equal whatever results they hold.
 */
package com.huawei.hiresearch.bridge.model.dataupload.attatchment;

import com.huawei.hiresearch.bridge.model.dataupload.DataUploadResultInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 附件字段上传结果
 */
public class AttatchmentFieldUploadResultInfo {
    /**
     * 字段名
     */
    private String fieldName;

    /**
     * 元数据字段对应的多个文件的上传结果
     */
    private List<DataUploadResultInfo> dataUploadResultInfos;

    public AttatchmentFieldUploadResultInfo() {
        dataUploadResultInfos = new ArrayList<>();
    }

    public AttatchmentFieldUploadResultInfo(String fieldName, List<DataUploadResultInfo> dataUploadResultInfos) {
        this.fieldName = fieldName;
        // The list is stored as given. A null list here makes getObjectKeys, getRequestIds and
        // toString throw.
        this.dataUploadResultInfos = dataUploadResultInfos;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null || !(object instanceof AttatchmentFieldUploadResultInfo)) {
            return false;
        }
        AttatchmentFieldUploadResultInfo info = (AttatchmentFieldUploadResultInfo) object;
        // Objects.equals lets two null field names compare equal.
        return Objects.equals(fieldName, info.getFieldName());
    }

    public List<DataUploadResultInfo> getDataUploadResultInfos() {
        return dataUploadResultInfos;
    }

    public String getFieldName() {
        return fieldName;
    }

    public List<String> getObjectKeys() {
        // Builds a new list with one entry per result, in the order of dataUploadResultInfos. Each
        // entry is whatever that result returns.
        List<String> objectKeys = new ArrayList<>();
        for (DataUploadResultInfo info : dataUploadResultInfos) {
            objectKeys.add(info.getObjectKey());
        }
        return objectKeys;
    }

    public List<String> getRequestIds() {
        // Same order and size as the results list, so it stays in step with getObjectKeys.
        List<String> requestIds = new ArrayList<>();
        for (DataUploadResultInfo info : dataUploadResultInfos) {
            requestIds.add(info.getRequestId());
        }
        return requestIds;
    }

    @Override
    public int hashCode() {
        if (fieldName == null) {
            return 0;
        }
        return fieldName.hashCode();
    }

    public void setDataUploadResultInfos(List<DataUploadResultInfo> dataUploadResultInfos) {
        this.dataUploadResultInfos = dataUploadResultInfos;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public String toString() {
        // Shows only the object keys, not the field name.
        return getObjectKeys().toString();
    }
}
