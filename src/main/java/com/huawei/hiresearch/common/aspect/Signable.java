package com.huawei.hiresearch.common.aspect;

/**
 * Signature verify interface
 */
public interface Signable {
    /**
     * Called by SignatureAspect when the join point's target implements this interface.
     */
    void signatureVerify();
}
