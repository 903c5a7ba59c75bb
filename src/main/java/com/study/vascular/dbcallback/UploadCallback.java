package com.study.vascular.dbcallback;

import com.huawei.hiresearch.bridge.model.response.dataupload.DataUploadResultResp;
import com.study.vascular.base.BaseView;

/**
 * @Description 上传回调接口
 */
public interface UploadCallback extends BaseView {
    /**
     * 开始上传
     */
    void onUploadStart();

    /***
     * 上传失败
     * @param fileName 文件名
     */
    void onUploadFailed(String fileName);

    /***
     * 上传成功
     * @param resp 上传结果
     */
    void onUploadSuccess(DataUploadResultResp resp);
}
