package com.huawei.hiresearch.update.proxy.callbacks;

import com.huawei.hiresearch.update.model.response.VersionInfoResp;

/**
 * 网络请求检测更新版本信息回调
 *
 */
public interface CollectUpdateVersionInfoCallback {
    /**
     * 请求完成
     *
     * @param versionInfoResp 更新的版本返回信息
     */
    void onComplete(VersionInfoResp versionInfoResp);

    /**
     * 请求出错
     *
     * @param throwable 错误信息
     */
    void onError(Throwable throwable);
}
