/*
 * Immutable description of a failed network request. It distinguishes a transport failure from a
 * failure reply sent by the server and carries the code and message of either.
 */
package com.study.vascular.persistence.bean;

import com.study.common.http.ErrorMsg;
import com.study.common.http.HttpErrorCodes;

/**
 * 网络请求的错误信息：网络异常或服务端的失败应答
 */
public class NetErrorMsg implements ErrorMsg {
    private final boolean networkError;
    private final boolean responseError;
    private final int code;
    private final String msg;

    public NetErrorMsg(boolean networkError, boolean responseError, int code, String msg) {
        this.networkError = networkError;
        this.responseError = responseError;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public boolean isNetworkError() {
        return networkError;
    }

    @Override
    public boolean isTokenError() {
        // Only a server reply counts here. With code TOKEN_ERROR but networkError true and
        // responseError false, the result is false.
        return responseError && code == HttpErrorCodes.TOKEN_ERROR;
    }
}
