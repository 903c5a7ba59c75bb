package com.huawei.hiresearch.common.security.data;

import com.alibaba.fastjson.JSON;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchRemoveDuplication;
import com.huawei.hiresearch.common.log.Logger;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;

import com.google.common.base.Strings;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes records as one JSON array: beginWrite, then addWriteJsonLineToZip per record, then
 * finishWrite. Until setFilterOutputStream gives a stream, adding and finishing do nothing.
 */
public abstract class UploadClient {

    private FilterOutputStream zos;

    private Class hiResearchBaseMetadataClass = null;

    private HiResearchRemoveDuplication removeDupAnno = null;

    private List<Field> fieldList = null;

    private String healthCode = null;

    private boolean isFirstWrite = true;

    public UploadClient(String healthCode, Class hiResearchBaseMetadataClass) {
        this.hiResearchBaseMetadataClass = hiResearchBaseMetadataClass;
        this.healthCode = healthCode;
        // The annotation is read once per client; the key field list is built only when the
        // annotation is present.
        this.removeDupAnno = getRemoveDupAnno(hiResearchBaseMetadataClass);
        if(removeDupAnno != null) {
            initFieldList(removeDupAnno.primaryKey());
        }
    }

    public abstract void queryAndZip();

    /**
     * Accepts either a Class or an instance; only annotations returned by getAnnotations are seen.
     */
    private <T> HiResearchRemoveDuplication getRemoveDupAnno(T data) {
        if(data!=null){
            //得到类对象
            Class userCla = data instanceof Class ? (Class) data : data.getClass();
            /* 得到类上的所有注解 */
            Annotation[] annotations = userCla.getAnnotations();
            if(annotations != null){
                for(Annotation annotation : annotations){
                    if(annotation instanceof HiResearchRemoveDuplication) {
                        return (HiResearchRemoveDuplication)annotation;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Searches only the class and its direct superclass. Keys are comma-separated and trimmed, for
     * example "a, b". Fields are added in getDeclaredFields order, not key order.
     */
    private void initFieldList(String primaryKey) {
        if (primaryKey == null) {
            return;
        }
        Field[] declaredFields = hiResearchBaseMetadataClass.getDeclaredFields();
        Field[] parentDeclaredFields = hiResearchBaseMetadataClass.getSuperclass().getDeclaredFields();
        Field[] allFields = new Field[declaredFields.length + parentDeclaredFields.length];
        System.arraycopy(declaredFields, 0, allFields, 0, declaredFields.length);
        System.arraycopy(parentDeclaredFields, 0, allFields, declaredFields.length, parentDeclaredFields.length);
        fieldList = new ArrayList<>();
        String[] keys = primaryKey.split(",");
        for (Field field : allFields) {
            for (String key : keys) {
                if (field.getName().equals(key.trim())) {
                    fieldList.add(field);
                    break;
                }
            }
        }
    }


    /**
     * The first record is preceded by "[", each later one by ",", giving for example [r1,r2].
     * Bytes use the platform default charset.
     */
    public <T extends HiResearchBaseMetadata>void addWriteJsonLineToZip(T data) {
        if (zos == null) {
            return;
        }
        try {
            if(isFirstWrite) {
                zos.write("[".getBytes());
                isFirstWrite = false;
            } else {
                zos.write(",".getBytes());
            }


            zos.write(JSON.toJSONString(preprocessingData(data)).getBytes());
        } catch (IOException e) {
            Logger.e("UploadClient", "addWriteJsonLineToZip", "failed to write data:"+e.toString(), e);
        }
    }

    private <T extends HiResearchBaseMetadata> T preprocessingData(final T data) {
        if(removeDupAnno == null) {
            return data;
        }
        // 无主键,数据拼接本地去重
        else if(Strings.isNullOrEmpty(removeDupAnno.primaryKey())) {
            return setPrimaryKeyWithData(data, healthCode);
        }
        // 有主键,根据主键去重
        else {
            return setPrimaryKeyWithField(data, removeDupAnno.useHealthCode());
        }
    }

    private <T extends HiResearchBaseMetadata> T setPrimaryKeyWithData(final T data, String healthCode) {
        if (data == null) {
            return data;
        }

        if(Strings.isNullOrEmpty(data.getUniqueid())) {
            data.setUniqueid(healthCode);
        }

        return data;
    }


    private <T extends HiResearchBaseMetadata> T setPrimaryKeyWithField(final T data, boolean useHealthCode) {
        if (data == null) {
            return data;
        }
        // An existing uniqueid is never overwritten.
        if (fieldList != null && !fieldList.isEmpty() && Strings.isNullOrEmpty(data.getUniqueid())) {
            try {
                // Concatenates the optional health code and each key value with no separator. For
                // example, "h1" with values 5 and "x" gives "h15x", and a null value adds "null".
                StringBuffer sb = new StringBuffer();
                if(useHealthCode) {
                    sb.append(healthCode);
                }
                for (Field f : fieldList) {
                    f.setAccessible(true);
                    sb.append(String.valueOf(f.get(data)));
                }
                if(sb.length()>0) {
                    data.setUniqueid(sb.toString());
                }
            } catch (IllegalAccessException e) {
                Logger.e("UploadClient", "setPrimaryKeyWithField", "failed to get field value:"+e.toString(), e);
            }

        }
        return data;
    }

    /**
     * Resets so the next record opens a new array with "[".
     */
    public void beginWrite() {
        isFirstWrite = true;
    }

    public void finishWrite() {
        if (zos == null) {
            return;
        }
        try {
            // With no records written, this still yields "[]".
            if(isFirstWrite) {
                zos.write("[".getBytes());
                isFirstWrite = false;
            }
            zos.write("]".getBytes());
        } catch (IOException e) {
            Logger.e("UploadClient", "finishWrite", "failed to write data:"+e.toString(), e);
        }
    }

    public Class getHiResearchBaseMetadataClass() {
        return hiResearchBaseMetadataClass;
    }

    public FilterOutputStream getZos() {
        return zos;
    }

    public void setFilterOutputStream(FilterOutputStream zos) {
        this.zos = zos;
    }
}
