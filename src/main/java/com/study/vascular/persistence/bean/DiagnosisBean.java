/*
 * Mutable holder that pairs a diagnosis time string with a list of photo strings; it does no
 * validation, and the getter returns the list it was given rather than a copy.
 */
package com.study.vascular.persistence.bean;

import java.util.List;

public class DiagnosisBean {

    private String diagnosisTime;
    private List<String> diagnosisPhoto;

    public List<String> getDiagnosisPhoto() {
        return diagnosisPhoto;
    }

    public String getDiagnosisTime() {
        return diagnosisTime;
    }

    public void setDiagnosisPhoto(List<String> diagnosisPhoto) {
        this.diagnosisPhoto = diagnosisPhoto;
    }

    public void setDiagnosisTime(String diagnosisTime) {
        this.diagnosisTime = diagnosisTime;
    }

    /**
     * The output has no class name, for example {diagnosisTime='t', diagnosisPhoto=[a, b]}.
     */
    @Override
    public String toString() {
        return "{" +
                "diagnosisTime='" + diagnosisTime + '\'' +
                ", diagnosisPhoto=" + diagnosisPhoto +
                '}';
    }
}
