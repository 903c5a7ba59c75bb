package com.study.common.contract;

import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;

public interface SessionView {

    void init();

    void release();

    boolean isLoading();

    void showLoading();

    void attach(ViewCallback callback);

    void detach(ViewCallback callback);

    void onSessionUpdated(UserSessionInfo sessionInfo);
}
