/*
 * Result of uploading a batch of attachments. Unlike the data-response classes it has no generic
 * payload. Instead it exposes four separately named fields next to the status fields inherited
 * from HttpMessageResponse.
 */
package com.huawei.hiresearch.bridge.model.response.dataupload;

import com.huawei.hiresearch.bridge.model.dataupload.PackagingEncrypteInfo;
import com.huawei.hiresearch.bridge.model.dataupload.attatchment.AttachmentLocalUploadFileMetadata;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageResponse;
import com.huawei.hiresearch.common.model.metadata.HiResearchMetadataInfo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Lombok generates a getter and a setter for each of the four fields, so they are only read and
 * written through those generated accessors.
 */
@Getter
@Setter
public class AttachmentBatchUploadResp extends HttpMessageResponse {

    /**
     * 打包信息
     */
    private PackagingEncrypteInfo packagingEncrypteResp;

    /**
     * 已上传的文件列表
     */
    private List<AttachmentLocalUploadFileMetadata> uploadFileList;

    /**
     * 已上传的文件id列表
     */
    private List<String> uploadedFileId;

    /**
     * 本次上传的元数据列表
     */
    private List<HiResearchMetadataInfo> metadataInfos;

    public AttachmentBatchUploadResp() {}

    /**
     * Sets only the status fields; the packaging info and the three lists stay null until their
     * setters are called.
     */
    public AttachmentBatchUploadResp(int _code, String _msg, String _errorMsg, Boolean _success) {
        super(_code, _msg, _errorMsg, _success);
    }
}
