/*
 * Callback that is invoked once authorization has been granted.
 */
package com.study.vascular.core.connect;

public interface AuthCallback2 {

    void onAuthorized();

}
