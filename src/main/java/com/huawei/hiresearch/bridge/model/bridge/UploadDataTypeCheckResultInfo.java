/*
 * Collects the field names found missing and those found redundant by an upload type check.
 * Entries added through the add methods are kept free of duplicates.
 */
package com.huawei.hiresearch.bridge.model.bridge;

import java.util.ArrayList;
import java.util.List;

public class UploadDataTypeCheckResultInfo {

    private List<String> missingFields;

    private List<String> redundantFields;

    /**
     * Adds the name only if it is not already present, using a linear contains scan, and returns
     * this so calls can be chained; addMissingField(a).addMissingField(a) leaves one entry. The
     * list must not be null, which the constructor ensures unless setMissingFields replaces it.
     */
    public UploadDataTypeCheckResultInfo addMissingField(String missingField) {
        if (!this.missingFields.contains(missingField)) {
            this.missingFields.add(missingField);
        }
        return this;
    }

    /**
     * Same rule as addMissingField, applied to the redundant list.
     */
    public UploadDataTypeCheckResultInfo addRedundantField(String redundantField) {
        if (!this.redundantFields.contains(redundantField)) {
            this.redundantFields.add(redundantField);
        }
        return this;
    }

    public List<String> getMissingFields() {
        return missingFields;
    }

    public List<String> getRedundantFields() {
        return redundantFields;
    }

    public void setMissingFields(List<String> missingFields) {
        this.missingFields = missingFields;
    }

    public void setRedundantFields(List<String> redundantFields) {
        this.redundantFields = redundantFields;
    }

    /**
     * Creates both lists empty, which the add methods rely on.
     */
    public UploadDataTypeCheckResultInfo() {
        this.missingFields = new ArrayList<>();
        this.redundantFields = new ArrayList<>();
    }
}
