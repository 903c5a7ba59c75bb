/*
 * Subtype of DataUploadAssumedInfo adding no fields, typing single-attachment upload credentials.
 */
package com.huawei.hiresearch.bridge.model.dataupload;

/**
 * 单个附件文件上传凭证信息，与 DataUploadAssumedInfo 同形
 */
public class BinaryDataUploadAssumedInfo extends DataUploadAssumedInfo {

    public BinaryDataUploadAssumedInfo() {
        super();
    }
}
