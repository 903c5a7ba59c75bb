/*
 * A Signable that SignatureAspect calls on join point targets; it keeps an Android context, a
 * verification flag starting false, and a ContextHolder built from that context.
 */
package com.huawei.hiresearch.common.aspect;

import android.content.Context;

import com.huawei.hiresearch.common.security.context.ContextHolder;

/**
 * signature verify
 */
public class SignatureVerify implements Signable {
    private Context applicationContext;
    private boolean isVerified;
    private final ContextHolder hsfSignValidator;

    /**
     * Construction Function
     *
     * @param context Context
     */
    public SignatureVerify(Context context) {
        applicationContext = context;
        isVerified = false;
        // The holder is created eagerly, once per instance.
        hsfSignValidator = new ContextHolder(context);
    }

    @Override
    public void signatureVerify() {
    }
}
