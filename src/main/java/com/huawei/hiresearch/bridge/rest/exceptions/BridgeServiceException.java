/*
 * Adds the HTTP status code and the REST endpoint of a failed service request to the code and
 * message kept by BridgeException. Unless told otherwise, the constructors use status 500 and code
 * "-1". The two-argument form also leaves the endpoint null. Equality uses endpoint, status and
 * code, while the hash uses only endpoint and status.
 */
package com.huawei.hiresearch.bridge.rest.exceptions;

import com.huawei.hiresearch.bridge.exceptions.BridgeException;

/**
 * 请求异常类
 *
 */
public class BridgeServiceException extends BridgeException {

    /**
     * May be null; equals and hashCode treat two null endpoints as matching.
     */
    private String endpoint;

    /**
     * Default of 500; only the status-taking constructors and setStatusCode replace it.
     */
    private int statusCode = 500;

    public BridgeServiceException(String message, Throwable cause) {
        // Delegates to the four-argument constructor, giving code "-1", status 500 and a null
        // endpoint.
        this("-1", message, cause, null);
    }

    public BridgeServiceException(Throwable cause, int statusCode, String endpoint) {
        // The message is taken from the cause, and a null cause yields an empty message rather
        // than null.
        super((cause != null) ? cause.getMessage() : "", cause);
        this.statusCode = statusCode;
        this.setCode("-1");
        this.endpoint = endpoint;
    }

    public BridgeServiceException(String code, String message, Throwable cause, String endpoint) {
        super(message, cause);
        this.statusCode = 500;
        this.setCode(code);
        this.endpoint = endpoint;
    }

    public BridgeServiceException(String code, String message, int statusCode, String endpoint) {
        super(message);
        this.setCode(code);
        this.statusCode = statusCode;
        this.endpoint = endpoint;
    }

    public final String getRestEndpoint() {
        return this.endpoint;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (this.getClass() != other.getClass()) {
            return false;
        } else {
            BridgeServiceException that = (BridgeServiceException) other;
            if (this.endpoint == null) {
                if (that.endpoint != null) {
                    return false;
                }
            } else if (!this.endpoint.equals(that.endpoint)) {
                return false;
            }

            if (this.getStatusCode() != that.getStatusCode()) {
                return false;
            } else {
                return this.getCode() == that.getCode();
            }
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Uses the usual 31-multiplier mix without the code; e.g. null endpoint and status 404
        // give 31*(31*1+0)+404 = 1365.
        result = 31 * result + (this.endpoint == null ? 0 : this.endpoint.hashCode());
        result = 31 * result + this.getStatusCode();
        return result;
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + " [statusCode=" + this.statusCode + ", code=" + this.getCode() + ", message=" + this.getMessage() + ", endpoint=" + this.endpoint + "]";
    }
}
