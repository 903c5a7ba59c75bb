/*
 * Receives a single integer count.
 */
package com.study.vascular.dbcallback;

public interface CountCallback {
    void onCount(int count);
}
