/*
 * Error contract that gives a numeric code and a message, and says whether the error is a network
 * or a token error.
 */
package com.study.common.http;

public interface ErrorMsg {

    int getCode();

    String getMsg();

    boolean isNetworkError();

    boolean isTokenError();
}
