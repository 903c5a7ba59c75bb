/*
 * Plain holder for server connection settings: an application ID, a client key and a server
 * address, each null until assigned.
 */
package com.study.vascular.model;

public class ParseServerInfo {

    private String appId;
    private String clientKey;
    private String serverAddr;

    public String getAppId() {
        return appId;
    }

    public String getClientKey() {
        return clientKey;
    }

    public String getServerAddr() {
        return serverAddr;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public void setServerAddr(String serverAddr) {
        this.serverAddr = serverAddr;
    }
}
