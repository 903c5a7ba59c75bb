/*
 * A mutable holder for HTTP client settings. It has three timeouts, each paired with its own
 * TimeUnit, a retry-on-connection-failure flag, a certificate trust flag, and limits on total and
 * per-host concurrent requests. The defaults are 30 seconds for each timeout, both flags off, and
 * limits of 64 and 5. Each constructor overwrites only some of these, and the rest keep their
 * defaults. A consumer must read each timeout together with its matching unit getter to get the
 * real duration.
 */
package com.huawei.hiresearch.bridge.config;

import androidx.annotation.AnyThread;

import java.util.concurrent.TimeUnit;

@AnyThread
public class HttpClientConfig {

    private static final int MAXREQUESTS = 64;

    private static final int MAXREQUESTSPERHOST = 5;

    /**
     * Meaningful only together with connectTimeoutUnit. The defaults 30 and SECONDS mean 30 s.
     */
    private long connectTimeout = 30;

    private TimeUnit connectTimeoutUnit = TimeUnit.SECONDS;

    private long readTimeout = 30;

    private TimeUnit readTimeoutUnit = TimeUnit.SECONDS;

    private long writeTimeout = 30;

    private TimeUnit writeTimeoutUnit = TimeUnit.SECONDS;

    private boolean retryOnConnectionFailure = false;

    /**
     * False by default. No constructor sets it, so only setTrustCertificates changes it.
     */
    private boolean trustCertificates = false;

    /**
     * Starts equal to MAXREQUESTS. No constructor sets this or maxRequestsPerHost, so only their
     * setters change them.
     */
    private int maxRequests = 64;

    private int maxRequestsPerHost = 5;

    public HttpClientConfig() {
    }

    /**
     * The units stay SECONDS here, so passing 30000 means 30000 seconds, not milliseconds.
     */
    public HttpClientConfig(long connectTimeout, long readTimeout, long writeTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
    }

    /**
     * Same as the three-value form, and also sets the retry flag. The units stay SECONDS.
     */
    public HttpClientConfig(long connectTimeout, long readTimeout, long writeTimeout, boolean retryOnConnectionFailure) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
        this.retryOnConnectionFailure = retryOnConnectionFailure;
    }

    /**
     * One unit applies to all three timeouts. For example, (500, 1000, 1000, MILLISECONDS) gives a
     * connect timeout of 0.5 s.
     */
    public HttpClientConfig(long connectTimeout, long readTimeout, long writeTimeout, TimeUnit unit) {
        this.connectTimeout = connectTimeout;
        this.connectTimeoutUnit = unit;
        this.readTimeout = readTimeout;
        this.readTimeoutUnit = unit;
        this.writeTimeout = writeTimeout;
        this.writeTimeoutUnit = unit;
    }

    /**
     * Combines the shared unit with the retry flag. The trust flag and request limits keep their
     * defaults.
     */
    public HttpClientConfig(long connectTimeout, long readTimeout, long writeTimeout, TimeUnit unit, boolean retryOnConnectionFailure) {
        this.connectTimeout = connectTimeout;
        this.connectTimeoutUnit = unit;
        this.readTimeout = readTimeout;
        this.readTimeoutUnit = unit;
        this.writeTimeout = writeTimeout;
        this.writeTimeoutUnit = unit;
        this.retryOnConnectionFailure = retryOnConnectionFailure;
    }

    public long getConnectTimeout() {
        return this.connectTimeout;
    }

    public TimeUnit getConnectTimeoutUnit() {
        return this.connectTimeoutUnit;
    }

    public int getMaxRequests() {
        return this.maxRequests;
    }

    public int getMaxRequestsPerHost() {
        return this.maxRequestsPerHost;
    }

    public long getReadTimeout() {
        return this.readTimeout;
    }

    public TimeUnit getReadTimeoutUnit() {
        return this.readTimeoutUnit;
    }

    public boolean getRetryOnConnectionFailure() {
        return this.retryOnConnectionFailure;
    }

    public long getWriteTimeout() {
        return this.writeTimeout;
    }

    public TimeUnit getWriteTimeoutUnit() {
        return this.writeTimeoutUnit;
    }

    public boolean isTrustCertificates() {
        return this.trustCertificates;
    }

    /**
     * Setters store values without checks, so zero or negative timeouts and null units are kept as
     * given.
     */
    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setConnectTimeoutUnit(TimeUnit unit) {
        this.connectTimeoutUnit = unit;
    }

    public void setMaxRequests(int maxRequests) {
        this.maxRequests = maxRequests;
    }

    public void setMaxRequestsPerHost(int maxRequestsPerHost) {
        this.maxRequestsPerHost = maxRequestsPerHost;
    }

    public void setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setReadTimeoutUnit(TimeUnit unit) {
        this.readTimeoutUnit = unit;
    }

    public void setRetryOnConnectionFailure(boolean retryOnConnectionFailure) {
        this.retryOnConnectionFailure = retryOnConnectionFailure;
    }

    public void setTrustCertificates(boolean trustCertificates) {
        this.trustCertificates = trustCertificates;
    }

    public void setWriteTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
    }

    public void setWriteTimeoutUnit(TimeUnit unit) {
        this.writeTimeoutUnit = unit;
    }

}
