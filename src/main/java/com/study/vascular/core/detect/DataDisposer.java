/*
 * Contract for a consumer that is fed items one at a time and has a stop call.
 */
package com.study.vascular.core.detect;

public interface DataDisposer<T> {

    void stop();

    void addItem(T t);
}
