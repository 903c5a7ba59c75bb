/*
 * Describes one metadata topic of a project: its name, data type, whether it is system metadata,
 * and an optional record schema whose presence marks form data. Gson maps topicName and dataType
 * from the keys metaName and metaType. getRecordNames flattens the schema into a list of field
 * names.
 */
package com.huawei.hiresearch.bridge.model.bridge;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiresearch.common.utli.gson.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicInfo {
    /**
     * 字段所属项目名称
     */
    @SerializedName("projectName")
    private String projectName;

    /**
     * 字段名称
     */
    @SerializedName("metaName")
    private String topicName;

    /**
     * 子字段数据类型
     */
    @SerializedName("metaType")
    private String dataType;

    /**
     * 是否系统元数据
     */
    @SerializedName("isSystemMeta")
    private boolean isSystemMeta;

    /**
     * 子字段schema，如果存在，则是表单数据
     */
    @SerializedName("recordSchema")
    private List<FieldSchemaMetadata> recordSchema;

    public TopicInfo() {
    }

    public String getDataType() {
        return dataType;
    }

    public String getProjectName() {
        return projectName;
    }

    /**
     * Builds a new list on each call, so changing it never touches this object. A null or empty
     * schema gives an empty list, never null.
     */
    public List<String> getRecordNames() {
        List<String> recordNames = new ArrayList<>();
        if (recordSchema == null || recordSchema.size() <= 0) {
            return recordNames;
        }
        // Keeps schema order and copies each getName value as is, so duplicate or null names
        // appear in the result. For a schema with fields a and b, the result is [a, b].
        for (FieldSchemaMetadata fieldSchemaMetadata : recordSchema) {
            recordNames.add(fieldSchemaMetadata.getName());
        }
        return recordNames;
    }

    public List<FieldSchemaMetadata> getRecordSchema() {
        return recordSchema;
    }

    public String getTopicName() {
        return topicName;
    }

    public boolean isSystemMeta() {
        return isSystemMeta;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setRecordSchema(List<FieldSchemaMetadata> recordSchema) {
        this.recordSchema = recordSchema;
    }

    /**
     * Writes the isSystemMeta field; the parameter name differs, so no this qualifier is needed.
     */
    public void setSystemMeta(boolean systemMeta) {
        isSystemMeta = systemMeta;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    @Override
    public String toString() {
        return GsonUtils.toString(this);
    }

    public TopicInfo(String projectName, String topicName, String dataType) {
        this.projectName = projectName;
        this.topicName = topicName;
        this.dataType = dataType;
    }
}
