/*
 * Wraps an Android Context, rejecting null at construction through Checker.checkNonNull and
 * keeping the reference in a final field.
 */
package com.huawei.hiresearch.common.security.context;

import android.content.Context;

import com.huawei.hiresearch.common.utli.Checker;

/**
 * 持有非空的Context对象
 */
public class ContextHolder {
    private final Context context;

    public ContextHolder(Context context) {
        Checker.checkNonNull(context, "context must not be null.");

        this.context = context;
    }
}
