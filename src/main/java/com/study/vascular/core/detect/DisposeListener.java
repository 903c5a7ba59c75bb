/*
 * Callback for a disposer's output values and error codes.
 */
package com.study.vascular.core.detect;

public interface DisposeListener<T> {
    void onDataDisposed(T result);

    void onDisposeError(int errCode);
}
