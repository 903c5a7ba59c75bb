/*
 * Builds a batch of records of any type T together with a data type string and a version string.
 * Records can be given whole through the constructor or setRecords, or appended one by one with
 * add, which creates the list on first use. If no records were ever given, getRecords returns
 * null.
 */
package com.huawei.hiresearch.bridge.model.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * 埋点数据上报对象
 *
 */
public class PutRecordsReq<T> {
    private List<T> records;
    private String dataType;
    private String version;


    public PutRecordsReq() {
    }

    public PutRecordsReq(String dataType, String version, List<T> records) {
        this.dataType = dataType;
        this.records = records;
        this.version = version;
    }

    public void add(T record) {
        if (records == null) {
            records = new ArrayList<>();
        }

        records.add(record);
    }

    public String getDataType() {
        return dataType;
    }

    public List<T> getRecords() {
        return records;
    }

    public String getVersion() {
        return version;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
