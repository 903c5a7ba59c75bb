/*
 * Turns a failed response into a BaseResponseBean and passes it to the callback's onFailure. When
 * the bean reports a token error, it first posts "offline" on the event bus and only then notifies
 * the callback.
 */
package com.study.vascular.network;

import com.study.common.bus.BusUtils;
import com.study.common.http.BaseResponseBean;
import com.study.common.http.ErrorMsg;
import com.study.common.http.GsonResponseObserver;
import com.study.common.http.ResponseCallback;

public class ErrorResponseHandler extends GsonResponseObserver {

    public ErrorResponseHandler(ResponseCallback responseCallback) {
        super(responseCallback);
    }

    @Override
    protected void onRequestFailed(int errorCode, String errorMessage) {
        ErrorMsg baseResponseBean = new BaseResponseBean(errorCode, errorMessage);

        boolean tokenError = baseResponseBean.isTokenError();
        // Both branches end in the same onFailure call; the only difference is the bus post.
        if (tokenError) {
            //token失效
            BusUtils.post("offline");
            getCallback().onFailure(baseResponseBean);
        } else {
            getCallback().onFailure(baseResponseBean);
        }
    }
}
