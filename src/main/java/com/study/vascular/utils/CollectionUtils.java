/*
 * Treats a null collection the same as an empty one.
 */
package com.study.vascular.utils;

import java.util.Collection;

/**
 * 集合类工具类
 */
public class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return null == collection || collection.isEmpty();
    }
}
