/*
 * Carries the details for a data download: an instance name, a table name and a list of column
 * schemas, each bound by Gson to the JSON key of the same name. It is a plain holder with no
 * checks, so the constructor and setters store whatever they get, including null. The list is kept
 * by reference, so later changes to the caller's list show through getTableSchema.
 */
package com.huawei.hiresearch.bridge.model.bridge;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiresearch.common.utli.gson.GsonUtils;

import java.util.List;

public class DataDownloadInfo {

    @SerializedName("otsInstanceName")
    private String otsInstanceName;

    @SerializedName("otsTableName")
    private String otsTableName;

    @SerializedName("tableSchema")
    private List<TableSchemaInfo> tableSchema;

    public DataDownloadInfo(){ }

    public DataDownloadInfo(String otsInstanceName, String otsTableName, List<TableSchemaInfo> tableSchema) {
        this.otsInstanceName = otsInstanceName;
        this.otsTableName = otsTableName;
        this.tableSchema = tableSchema;
    }

    public String getOtsInstanceName() {
        return otsInstanceName;
    }

    public void setOtsInstanceName(String otsInstanceName) {
        this.otsInstanceName = otsInstanceName;
    }

    public String getOtsTableName() {
        return otsTableName;
    }

    public void setOtsTableName(String otsTableName) {
        this.otsTableName = otsTableName;
    }

    public List<TableSchemaInfo> getTableSchema() {
        return tableSchema;
    }

    public void setTableSchema(List<TableSchemaInfo> tableSchema) {
        this.tableSchema = tableSchema;
    }

    @Override
    public String toString() {
        return GsonUtils.toString(this);
    }

}
