/*
 * Callbacks passing a message string or a whole HttpMessageResponse, and signalling that the
 * request finished.
 */
package com.study.vascular.i.d.contract;

import com.huawei.hiresearch.bridge.model.response.base.HttpMessageResponse;
import com.study.vascular.base.BaseView;

public interface HttpMessageView extends BaseView {
    void showMessage(String message);

    void showResponse(HttpMessageResponse response);

    void onRequestDone();
}
