/*
 * Base ResponseCallback with empty onStart and onFinish, so subclasses only supply onSuccess and
 * onFailure.
 */
package com.study.common.http;

public abstract class DefaultResponseCallback<T> implements ResponseCallback<T> {

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }
}
