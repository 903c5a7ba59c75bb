/*
 * Turns a config object's annotated fields into deduplicated arrays of read and write permission
 * codes, using reflection. build() walks the fields declared on the runtime subclass. A field that
 * holds another config is built recursively and its arrays are taken. An int field marked
 * KitPermissionType contributes codes chosen by its value. Each field's codes are merged into one
 * running item, whose lists become the read and write arrays. Call build() before getRead() or
 * getWrite(); until then they return null.
 */
package com.huawei.hiresearch.sensor.config.base;

import com.huawei.hiresearch.sensor.annotation.KitPermissionType;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据权限配置
 */
public class KitDataPermissionConfig {
    /**
     * Collects the codes of one field or sub-config; readList and writeList hold each code once,
     * in the order first seen.
     */
    private class PermissionItem {
        private List<Integer> readList = new ArrayList<>();

        private List<Integer> writeList = new ArrayList<>();

        private KitPermissionType getPermissionType(Annotation[] annotations) {
            for (Annotation annotation : annotations) {
                if (annotation instanceof KitPermissionType) {
                    return (KitPermissionType) annotation;
                }
            }
            return null;
        }

        private void parseRead(int[] read) {
            if (read != null) {
                for (int item : read) {
                    if (!readList.contains(Integer.valueOf(item))) {
                        readList.add(item);
                    }
                }
            }
        }

        private void parseWrite(int[] write) {
            if (write != null) {
                for (int item : write) {
                    if (!writeList.contains(Integer.valueOf(item))) {
                        writeList.add(item);
                    }
                }
            }
        }

        /**
         * Merges item's codes into this item's lists. Codes already present are removed and
         * re-added at the end, so each stays unique. E.g. [10007, 44000] appended with [44000,
         * 10008] becomes [10007, 44000, 10008]. Afterwards item shares these lists.
         */
        public PermissionItem append(PermissionItem item) {
            readList.removeAll(item.readList);
            readList.addAll(item.readList);
            item.readList = this.readList;
            writeList.removeAll(item.writeList);
            writeList.addAll(item.writeList);
            item.writeList = this.writeList;
            return item;
        }

        public PermissionItem() {
        }

        public PermissionItem(KitDataPermissionConfig config) {
            if (config != null) {
                config.build();
                parseRead(config.getRead());
                parseWrite(config.getWrite());
            }
        }

        public PermissionItem(Field field, Object value) {
            if (field == null) {
                return;
            }
            int keyValue;
            Annotation[] annotations = field.getAnnotations();
            if (annotations == null || annotations.length <= 0) {
                return;
            }
            KitPermissionType type = getPermissionType(annotations);
            if (type == null) {
                return;
            }
            // Value 1 adds the permission and read codes to the read list. Value 2 adds the
            // permission and write codes to the write list. Value 3 does both. Any other value,
            // such as the default 0, adds nothing. The cast expects the annotated field to be an
            // int.
            keyValue = ((Integer) value).intValue();
            int[] permission = type.permission();
            int[] read = type.read();
            int[] write = type.write();
            // 1: read, 2: write, 3: read and write
            if (keyValue == 1 || keyValue == 3) {
                parseRead(permission);
                parseRead(read);
            }
            if (keyValue == 2 || keyValue == 3) {
                parseWrite(permission);
                parseWrite(write);
            }
        }
    }

    private int[] toArray(List<Integer> data) {
        if (data == null) {
            return null;
        }
        int count = data.size();
        int[] ret = new int[count];
        for (int i = 0; i < count; i++) {
            ret[i] = data.get(i);
        }
        return ret;
    }

    public KitDataPermissionConfig build() {
        PermissionItem result = new PermissionItem();
        // getDeclaredFields returns only the runtime class's own fields, not inherited ones, so
        // the read and write fields are not walked when a subclass is built.
        Field[] fields = this.getClass().getDeclaredFields();
        if (fields == null || fields.length < 1) {
            return this;
        }
        for (Field field : fields) {
            // Needed because the permission fields are private.
            field.setAccessible(true);
            Object value;
            try {
                value = field.get(this);
            } catch (IllegalAccessException e) {
                continue;
            }
            if (value == null) {
                continue;
            }
            if (value instanceof KitDataPermissionConfig) {
                result.append(new PermissionItem((KitDataPermissionConfig) value));
            } else {
                result.append(new PermissionItem(field, value));
            }
        }
        read = toArray(result.readList);
        write = toArray(result.writeList);
        return this;
    }

    private int[] read;

    private int[] write;

    public int[] getRead() {
        return read;
    }

    public int[] getWrite() {
        return write;
    }
}
