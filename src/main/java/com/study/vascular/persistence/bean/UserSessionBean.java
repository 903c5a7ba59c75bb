/*
 * Carries one UserSessionInfo object from the bridge library, read and replaced through a plain
 * getter and setter.
 */
package com.study.vascular.persistence.bean;

import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;

/**
 * 应用后台 getHiResearchUserSession 应答的数据：用户的 Bridge 会话
 */
public class UserSessionBean {
    private UserSessionInfo userSession;

    public UserSessionInfo getUserSession() {
        return userSession;
    }

    public void setUserSession(UserSessionInfo userSession) {
        this.userSession = userSession;
    }
}
