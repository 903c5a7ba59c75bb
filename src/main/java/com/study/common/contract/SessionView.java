/*
 * Contract for a view tied to a user session: setup and release, loading state, callback
 * registration and session updates.
 */
package com.study.common.contract;

import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;

public interface SessionView {

    void init();

    void release();

    boolean isLoading();

    void showLoading();

    void addListener(ViewCallback callback);

    void removeListener(ViewCallback callback);

    void onSessionUpdated(UserSessionInfo sessionInfo);
}
