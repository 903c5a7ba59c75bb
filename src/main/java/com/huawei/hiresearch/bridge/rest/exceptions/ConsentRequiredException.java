/*
 * Signals a failed service call with status 412 and carries the UserSessionInfo handed in,
 * readable through getSession.
 */
package com.huawei.hiresearch.bridge.rest.exceptions;

import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;

/**
 * 需要知情同意的异常
 *
 */
public class ConsentRequiredException extends BridgeServiceException {

    private final UserSessionInfo session;

    public ConsentRequiredException(String code, String message, String endpoint, UserSessionInfo session) {
        // Status starts at 412 here, though the inherited setStatusCode can still change it.
        super(code, message, 412, endpoint);
        this.session = session;
    }

    public final UserSessionInfo getSession() {
        return this.session;
    }

    @Override
    public String toString() {
        return String.format("ConsentRequiredException[code=%s ,message=%s, statusCode=%s, endpoint=%s]",
                this.getCode(), this.getMessage(), this.getStatusCode(), this.getRestEndpoint());
    }
}
