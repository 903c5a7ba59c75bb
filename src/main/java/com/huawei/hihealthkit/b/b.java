/*
 * Receives an authorization outcome as a numeric code plus a message or payload object.
 */
package com.huawei.hihealthkit.b;

public interface b {

    /**
     * 授权结果回调
     */
    void onResult(int code, Object obj);

}
