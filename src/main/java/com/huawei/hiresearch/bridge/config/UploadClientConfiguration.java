/*
 * Holds settings for the upload client: connection and socket timeouts written as seconds times
 * 1000, a concurrent request limit, a retry count and an HTTP DNS flag. The no-argument
 * constructor keeps the defaults of 60000, 60000, 5, 3 and true. The five-argument constructor
 * replaces all five values. BridgeConfig builds one lazily with (30000, 30000, 5, 2, true).
 */
package com.huawei.hiresearch.bridge.config;

public class UploadClientConfiguration {

    /**
     * 60 * 1000 is 60000. BridgeConfig's lazy default passes 30 * 1000 instead.
     */
    private int connectionTimeout = 60 * 1000;

    private int socketTimeout = 60 * 1000;

    private int maxConcurrentRequest = 5;

    /**
     * The default of 3 applies only to the no-argument constructor. BridgeConfig's default
     * instance uses 2.
     */
    private int maxErrorRetry = 3;

    private boolean httpDnsEnable = true;

    public int getConnectionTimeout() {
        return this.connectionTimeout;
    }

    public int getMaxConcurrentRequest() {
        return this.maxConcurrentRequest;
    }

    public int getMaxErrorRetry() {
        return this.maxErrorRetry;
    }

    public int getSocketTimeout() {
        return this.socketTimeout;
    }

    public boolean isHttpDnsEnable() {
        return this.httpDnsEnable;
    }


    /**
     * Setters store values as given, with no range checks.
     */
    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setHttpDnsEnable(boolean httpDnsEnable) {
        this.httpDnsEnable = httpDnsEnable;
    }

    public void setMaxConcurrentRequest(int maxConcurrentRequest) {
        this.maxConcurrentRequest = maxConcurrentRequest;
    }

    public void setMaxErrorRetry(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public UploadClientConfiguration() {
    }

    /**
     * The argument order is both timeouts first, then concurrency, then retries, then the DNS
     * flag. Swapping the two int pairs would go unnoticed by the compiler.
     */
    public UploadClientConfiguration(int connectionTimeout, int socketTimeout, int maxConcurrentRequest, int maxErrorRetry, boolean httpDnsEnable) {
        this.connectionTimeout = connectionTimeout;
        this.socketTimeout = socketTimeout;
        this.maxConcurrentRequest = maxConcurrentRequest;
        this.maxErrorRetry = maxErrorRetry;
        this.httpDnsEnable = httpDnsEnable;
    }
}
