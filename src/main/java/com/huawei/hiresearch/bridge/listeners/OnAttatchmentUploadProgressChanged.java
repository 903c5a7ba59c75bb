/*
 * Listener for attachment uploads, split into a compression stage and an upload stage. Progress
 * for both stages arrives as a BinaryProgressStatus. Compression results come per field and also
 * as one combined AttatchmentCompressResults. A separate callback reports a field's updated local
 * path. The interface itself enforces no order between these calls.
 */
package com.huawei.hiresearch.bridge.listeners;

import com.huawei.hiresearch.bridge.model.dataupload.BinaryProgressStatus;
import com.huawei.hiresearch.bridge.model.dataupload.attatchment.AttatchmentCompressResult;
import com.huawei.hiresearch.bridge.model.dataupload.attatchment.AttatchmentCompressResults;
import com.huawei.hiresearch.common.model.metadata.AttatchmentFieldLocalInfo;

public interface OnAttatchmentUploadProgressChanged {
    /**
     * 附件压缩回调
     *
     * @param bean 附件压缩UI回调进度model
     */
    void onCompressProgress(BinaryProgressStatus bean);

    /**
     * 附件压缩完成回调
     *
     * @param compressResults 所有附件压缩结果信息
     */
    void onCompressComplete(AttatchmentCompressResults compressResults);

    /**
     * 单个字段压缩完成回调
     *
     * @param fieldCompressResult 单个字段压缩结果
     */
    void onFieldCompressComplete(AttatchmentCompressResult fieldCompressResult);

    /**
     * 字段本地路径更新回调
     *
     * @param fieldLocalInfo 字段本地路径更新信息
     */
    void onFieldUploadComplete(AttatchmentFieldLocalInfo fieldLocalInfo);

    /**
     * 上报回调
     *
     * @param bean 上报UI回调进度
     */
    void onUploadProgress(BinaryProgressStatus bean);
}
