/*
 * Holds one field mapping for the metadata serializer: the Java field name to read, the JSON name
 * to write it under, a numeric type code and sub-type, and a fixed value.
 * HiResearchMetadataTypeAdapter looks entries up by Java name and uses fieldType and subType to
 * choose how to write the value. It writes fieldValue verbatim for type 6 and sub-type 6. The tag
 * and string tags are carried along but are not read by that adapter.
 */
package com.huawei.hiresearch.common.serialize;

import java.util.ArrayList;
import java.util.List;

public class HiReseaerchMetadataSerializeField {
    private String fieldName;
    private String serializeFieldName;
    private String fieldValue;
    private int fieldType;
    private int subType;
    private Object tag = null;
    /**
     * Starts as an empty mutable list, so the getter returns null only if a caller sets null.
     */
    private List<String> fieldStrTags = new ArrayList<String>();

    public HiReseaerchMetadataSerializeField() {
    }

    public String getFieldName() {
        return this.fieldName;
    }

    public List<String> getFieldStrTags() {
        return this.fieldStrTags;
    }

    public int getFieldType() {
        return this.fieldType;
    }

    public String getFieldValue() {
        return this.fieldValue;
    }

    public String getSerializeFieldName() {
        return this.serializeFieldName;
    }

    public int getSubType() {
        return this.subType;
    }

    public Object getTag() {
        return this.tag;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFieldStrTags(List<String> fieldStrTags) {
        this.fieldStrTags = fieldStrTags;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public void setSerializeFieldName(String serializeFieldName) {
        this.serializeFieldName = serializeFieldName;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Leaves fieldValue null, subType 0 and tag null, so a type 6 field built this way writes a
     * JSON null until setFieldValue is called.
     */
    public HiReseaerchMetadataSerializeField(String fieldName, String serializeFieldName, int fieldType) {
        this(fieldName, serializeFieldName, fieldType, null);
    }

    private HiReseaerchMetadataSerializeField(String fieldName, String serializeFieldName, int fieldType, String fieldValue) {
        this.fieldName = fieldName;
        this.serializeFieldName = serializeFieldName;
        this.fieldValue = fieldValue;
        this.fieldType = fieldType;
    }
}
