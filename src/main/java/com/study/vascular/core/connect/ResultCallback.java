/*
 * Generic result callback carrying an integer result code and a typed payload.
 */
package com.study.vascular.core.connect;

public interface ResultCallback<T> {

    void onResult(int result, T data);

}
