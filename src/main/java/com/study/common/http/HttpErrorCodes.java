package com.study.common.http;

/**
 * JSON_ERROR and HTTP_ERROR lie outside the three-digit HTTP status range used by the token codes.
 */
public class HttpErrorCodes {

    /**
     * 接口请求出现 json 解析错误
     */
    public static final int JSON_ERROR = 10000;

    /**
     * 接口请求出现 http 错误
     */
    public static final int HTTP_ERROR = 10001;

    /**
     * TOKEN EMPTY 错误
     */
    public static final int TOKEN_EMPTY_ERROR = 401;

    /**
     * TOKEN 不合法 错误
     */
    public static final int TOKEN_ERROR = 403;

    /**
     * Protected so subclasses such as BaseResponseBean inherit the constants unqualified.
     */
    protected HttpErrorCodes() {

    }
}
