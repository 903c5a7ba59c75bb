/*
 * Collects the fields declared by a class and by each superclass up to, but not including, Object,
 * in subclass-first order.
 */
package com.huawei.hiresearch.common.utli;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 类反射工具类
 */
public class ClassUtil {
    private ClassUtil() {
    }

    /**
     * 类及其父类(不含Object)声明的全部字段
     */
    public static Field[] getAllFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        // A null class gives an empty array; for an interface getSuperclass is null, so only the
        // interface's own fields are returned.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            Collections.addAll(fields, c.getDeclaredFields());
        }
        return fields.toArray(new Field[0]);
    }

    public static List<String> getFieldsName(Class<?> clazz) {
        List<String> names = new ArrayList<>();
        for (Field field : getAllFields(clazz)) {
            // A field shadowed in a subclass appears twice, once for each declaring class.
            names.add(field.getName());
        }
        return names;
    }
}
