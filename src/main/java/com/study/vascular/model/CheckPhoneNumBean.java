/*
 * Holds one integer result code from a phone-number check, zero until set.
 */
package com.study.vascular.model;

public class CheckPhoneNumBean {
    private int checkRusult;

    public int getCheckResult() {
        return checkRusult;
    }

    public void setCheckResult(int checkResult) {
        this.checkRusult = checkResult;
    }
}
