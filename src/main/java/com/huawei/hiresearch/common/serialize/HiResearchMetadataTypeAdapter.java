/*
 * Writes a metadata object as a flat JSON object driven by a list of field mappings, instead of
 * Gson's default reflection. The constructor indexes the mappings by Java field name and by JSON
 * name. write walks the declared fields of the configured class and of its direct superclass. Each
 * field named in the mappings is read reflectively and emitted under its mapped JSON name, with a
 * getter chosen from the mapping's type codes. Reading is not supported: read returns null without
 * consuming any input.
 */
package com.huawei.hiresearch.common.serialize;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.model.metadata.schemas.base.SchemaEnumValue;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HiResearchMetadataTypeAdapter extends TypeAdapter<Object> {
    private static final String TAG = HiResearchMetadataTypeAdapter.class.getSimpleName();

    /**
     * May be null, in which case write emits nothing.
     */
    private List<HiReseaerchMetadataSerializeField> fields;
    private Class<? extends HiResearchBaseMetadata> metadataClass;

    private Map<String, HiReseaerchMetadataSerializeField> mapOrigin = new HashMap<>();
    /**
     * Keyed by JSON name; filled alongside mapOrigin with the same first-wins rule.
     */
    private Map<String, HiReseaerchMetadataSerializeField> mapSerialize = new HashMap<>();

    public HiResearchMetadataTypeAdapter(List<HiReseaerchMetadataSerializeField> fields, Class<? extends HiResearchBaseMetadata> expressionData) {
       this.fields = fields;
        this.metadataClass = expressionData;
        // A null list leaves both maps empty.
        if(fields != null){
            for (HiReseaerchMetadataSerializeField field : fields){
                // The first mapping wins on duplicate names; for example, two entries with
                // fieldName "hr" keep the earlier one.
                if(!mapOrigin.containsKey(field.getFieldName())){
                    mapOrigin.put(field.getFieldName(), field);
                }
                if(!mapSerialize.containsKey(field.getSerializeFieldName())){
                    mapSerialize.put(field.getSerializeFieldName(), field);
                }
            }
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        // Returns without writing anything at all, not even an empty object.
        if(out == null || fields == null){
            return;
        }
        // This local shadows the mapping list, and only the class and its immediate superclass are
        // scanned, so fields declared further up the hierarchy are never serialized.
        Field[] fields = metadataClass.getDeclaredFields();
        Field[] superClassFields = metadataClass.getSuperclass().getDeclaredFields();
        // Subclass fields come first, then superclass fields, and output keys follow that order.
        Field[] allFields = new Field[fields.length + superClassFields.length];
        System.arraycopy(fields, 0, allFields, 0, fields.length);
        System.arraycopy(superClassFields, 0, allFields, fields.length, superClassFields.length);
        //开头
        out.beginObject();

        for(Field currentField : allFields){
            String fieldName = currentField.getName();
            if(mapOrigin.containsKey(fieldName)){
                // Needed because the fields are read by reflection; without access, Field.get
                // throws IllegalAccessException, which the getters turn into default values.
                currentField.setAccessible(true);
                HiReseaerchMetadataSerializeField field = mapOrigin.get(fieldName);
                // JsonWriter.name returns the same writer, so jsonWriter is out with the key
                // already written.
                JsonWriter jsonWriter = out.name(field.getSerializeFieldName());
                // Type code 8 is routed to writeArray; every other code goes to the scalar write.
                if(field.getFieldType() == 8){
                    writeArray(field, currentField, jsonWriter, value);
                } else {
                    write(field, currentField, jsonWriter, value);
                }
            }
        }

        //结尾
        out.endObject();
    }

    @Override
    public Object read(JsonReader in) {
        return null;
    }

    private void write(HiReseaerchMetadataSerializeField serializeField, Field currentField, JsonWriter jsonWriter,
                       Object value) throws IOException {
        // Codes map as follows: 3 is long, 5 is double, 4 is boolean, 6 is the mapping's fixed
        // value, and anything else is a string. For example, an int field with code 3 holding 7 is
        // widened by getLong and written as 7.
        int fieldType = serializeField.getFieldType();
        if(fieldType == 3){
            // Field.getLong widens byte, short, char and int, but a field of an unconvertible type
            // throws IllegalArgumentException, which is not caught here.
            jsonWriter.value(getLong(currentField, value));
        } else if(fieldType == 5){
            jsonWriter.value(getDouble(currentField, value));
        } else if(fieldType == 4){
            jsonWriter.value(getBoolean(currentField, value));
        } else if(fieldType == 6){
            // Ignores the object's field; a null fieldValue is written as JSON null.
            jsonWriter.value(serializeField.getFieldValue());
        }else{
            jsonWriter.value(getString(currentField,value));
        }
    }

    private void writeArray(HiReseaerchMetadataSerializeField serializeField, Field currentField, JsonWriter jsonWriter,
                            Object value) throws IOException {
        // Every sub-type except 6, known or not, ends in getString. A list field such as [1,2] is
        // therefore written as the string "[1,2]", not as a JSON array.
        int subType = serializeField.getSubType();
        if(subType == 1
                || subType == 2
                || subType == 3
                || subType == 4
                || subType == 5
                || subType == 7) {
            jsonWriter.value(getString(currentField, value));
        } else if(subType == 6) {
            jsonWriter.value(serializeField.getFieldValue());
        } else {
            jsonWriter.value(getString(currentField, value));
        }
    }

    /**
     * Returns "" for null, a String as is, SchemaEnumValue through toString, and anything else
     * through fastjson's JSON.toJSONString.
     */
    private String getString(Field currentField, Object value) {
        try {
            Object valueObj = currentField.get(value);
            if(valueObj == null){
                return "";
            } else if(valueObj instanceof String){
                return String.valueOf(valueObj);
            } else if(valueObj instanceof SchemaEnumValue){
                return valueObj.toString();
            }else{
                return JSON.toJSONString(valueObj);
            }

        } catch (IllegalAccessException e) {
            // On access failure the error is logged and the value falls back to "".
            Log.e(TAG, "get value(String) failed:" + this.metadataClass.toString() + "." + currentField.getName());
        }
        return "";
    }

    private double getDouble(Field currentField, Object value) {
        try {
            // Widens numeric primitives to double; an access failure yields 0.0.
            return currentField.getDouble(value);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "get value(double) failed:" + this.metadataClass.toString() + "." + currentField.getName());
        }
        return 0.0;
    }

    private long getLong(Field currentField, Object value) {
        try {
            return currentField.getLong(value);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "get value(long) failed:" + this.metadataClass.toString() + "." + currentField.getName());
        }
        return 0L;
    }

    private boolean getBoolean(Field currentField, Object value) {
        try {
            return currentField.getBoolean(value);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "get value(boolean) failed:" + this.metadataClass.toString() + "." + currentField.getName());
        }
        return false;
    }

}
