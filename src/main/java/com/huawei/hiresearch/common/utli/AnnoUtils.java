/*
 * Picks an annotation of a requested type out of an annotation array.
 */
package com.huawei.hiresearch.common.utli;

import java.lang.annotation.Annotation;

/**
 * 注解工具类
 */
public class AnnoUtils {
    private AnnoUtils() {
    }

    /**
     * 从注解数组中取出指定类型的注解，没有时返回null
     */
    public static <T> T getAnno(Annotation[] annotations, Class<T> annotationClass) {
        // A null array or class gives null, the same result as no match.
        if (annotations == null || annotationClass == null) {
            return null;
        }
        for (Annotation annotation : annotations) {
            // isInstance is false for null entries, so they are skipped; when several entries
            // qualify, the first in array order wins.
            if (annotationClass.isInstance(annotation)) {
                return annotationClass.cast(annotation);
            }
        }
        return null;
    }
}
