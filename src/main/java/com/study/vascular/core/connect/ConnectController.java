/*
 * Controller actions plus an authorization check that reports through AuthCallback2.
 */
package com.study.vascular.core.connect;

public interface ConnectController extends ConnectActions {
    void checkAuth(AuthCallback2 callback);
}
