package com.study.vascular.dbcallback;

import com.huawei.hiresearch.bridge.model.response.dataupload.DataUploadResultResp;
import com.study.vascular.base.BaseView;

/**
 * @Description 上传回调接口
 */
public interface UploadCallback extends BaseView {
    /**
     * 上传成功
     */
    void onUploadSuccess();

    /***
     * 上传失败
     * @param error 错误信息
     */
    void onUploadFailed(String error);

    /***
     * 服务端拒绝上传
     * @param resp 上传结果
     */
    void onUploadRefused(DataUploadResultResp resp);
}
