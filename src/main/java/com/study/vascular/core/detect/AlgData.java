/*
 * Holds one batch of algorithm input: raw records plus acc, ecg and ppg integer series.
 */
package com.study.vascular.core.detect;

import java.util.List;

public final class AlgData {
    List<RawData> rawData;
    List<Integer> ecg;
    List<Integer> ppg;
    List<Integer> acc;

    AlgData() {
    }

    private void clearData(List<Integer> data) {
        if (data != null) {
            data.clear();
        }
    }

    /**
     * Lists are emptied in place rather than replaced, so every holder of the same list objects
     * sees them empty; null lists are skipped.
     */
    public void clear() {
        clearData(acc);
        clearData(ecg);
        clearData(ppg);
        if (rawData != null) {
            rawData.clear();
        }
    }

    public List<Integer> getAcc() {
        return this.acc;
    }

    public List<Integer> getEcg() {
        return this.ecg;
    }

    public List<Integer> getPpg() {
        return this.ppg;
    }

    /**
     * Only raw records count; filled acc, ecg or ppg lists with no raw records still give false.
     */
    public boolean isEffective() {
        return rawData != null && !rawData.isEmpty();
    }

    public void setAcc(List<Integer> acc) {
        this.acc = acc;
    }

    public void setEcg(List<Integer> ecg) {
        this.ecg = ecg;
    }

    public void setPpg(List<Integer> ppg) {
        this.ppg = ppg;
    }

    AlgData(List<Integer> acc, List<Integer> ecg, List<Integer> ppg, List<RawData> rawData) {
        this.acc = acc;
        this.ecg = ecg;
        this.ppg = ppg;
        this.rawData = rawData;
    }

}
