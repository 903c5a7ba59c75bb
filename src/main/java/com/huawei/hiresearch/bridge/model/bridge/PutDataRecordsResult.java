/*
 * Collects the ErrorRecord entries for records that failed in a put. The list is created on the
 * first addFailedRecord, so a fresh result holds null. In that case getFailedRecordCount reports
 * 0, while getFailedRecords returns null rather than an empty list.
 */
package com.huawei.hiresearch.bridge.model.bridge;

import java.util.ArrayList;
import java.util.List;

public class PutDataRecordsResult {
    private List<ErrorRecord> failedRecords;

    public PutDataRecordsResult() {
    }

    public PutDataRecordsResult(List<ErrorRecord> failedRecords) {
        this.failedRecords = failedRecords;
    }

    public void addFailedRecord(ErrorRecord errorRecord) {
        if (failedRecords == null) {
            failedRecords = new ArrayList<>();
        }

        failedRecords.add(errorRecord);
    }

    public int getFailedRecordCount() {
        if (failedRecords == null) {
            return 0;
        }

        return failedRecords.size();
    }

    public List<ErrorRecord> getFailedRecords() {
        return failedRecords;
    }

    public void setFailedRecords(List<ErrorRecord> failedRecords) {
        this.failedRecords = failedRecords;
    }
}
