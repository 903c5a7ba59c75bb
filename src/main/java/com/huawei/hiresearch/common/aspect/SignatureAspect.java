package com.huawei.hiresearch.common.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;

/**
 * Aspect for Data method or class signature verify
 */
@SuppressWarnings({ "checkstyle:MethodName", "checkstyle:ClassFanOutComplexity" })
public class SignatureAspect {
    // The single shared instance. It stays null if static initialization fails.
    public static SignatureAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        // A failure is stored rather than thrown, so class loading still succeeds and aspectOf
        // reports the cause later.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new SignatureAspect();
    }

    // Throws NoAspectBoundException carrying the stored cause when no instance exists.
    public static SignatureAspect aspectOf() {
        SignatureAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.huawei.hiresearch.common.aspect.SignatureAspect", ajc$initFailureCause);
        }
        return aspect;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * advice when signature verify need on object class
     *
     * @param joinPoint JoinPoint
     */
    private void onSignVerifyByJoinPoint(JoinPoint joinPoint) {
        Object target = joinPoint.getTarget();
        // A static join point has no target, so there is nothing to verify.
        if (target == null) {
            return;
        }
        if (target instanceof Signable) {
            ((Signable) target).signatureVerify();
        }
    }


    /**
     * advice when signature verify need on method
     *
     * @param joinPoint JoinPoint
     */
    public void onSignVerifyMethod(JoinPoint joinPoint) {
        onSignVerifyByJoinPoint(joinPoint);
    }

    /**
     * advice when signature verify need on class
     */
    public void onSignVerify() {
    }
}
