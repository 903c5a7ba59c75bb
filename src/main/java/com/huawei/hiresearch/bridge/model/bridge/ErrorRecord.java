/*
 * Describes one failed record with three parts: the record's fields as a map from string to
 * object, an error code and an error message, all set through the constructor or setters.
 */
package com.huawei.hiresearch.bridge.model.bridge;

import java.util.Map;

public class ErrorRecord {
    private Map<String, Object> errorRecordMap;
    private String errorCode;
    private String errorMessage;

    public ErrorRecord() { }

    /**
     * The map is stored by reference, not copied, so later changes the caller makes to it show up
     * here.
     */
    public ErrorRecord(Map<String, Object> errorRecordMap, String errorCode, String errorMessage) {
        this.errorRecordMap = errorRecordMap;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Map<String, Object> getErrorRecordMap() {
        return errorRecordMap;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorRecordMap(Map<String, Object> errorRecordMap) {
        this.errorRecordMap = errorRecordMap;
    }
}
