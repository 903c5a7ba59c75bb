/*
 * Holds four SubPhysicalExaminationIndex entries named wbc, rbc, plt and hgb as one group. It has
 * plain getters and setters, and its toString renders each entry through that entry's own
 * toString.
 */
package com.huawei.hiresearch.bridge.model.ocr;

public class BloodRoutine {
    /**
     * All four entries start as null and no method fills them, so any getter may return null until
     * its setter is called.
     */
    private SubPhysicalExaminationIndex wbc, rbc, plt, hgb;

    public SubPhysicalExaminationIndex getHgb() {
        return hgb;
    }

    public SubPhysicalExaminationIndex getPlt() {
        return plt;
    }

    public SubPhysicalExaminationIndex getRbc() {
        return rbc;
    }

    public SubPhysicalExaminationIndex getWbc() {
        return wbc;
    }

    public void setHgb(SubPhysicalExaminationIndex hgb) {
        this.hgb = hgb;
    }

    public void setPlt(SubPhysicalExaminationIndex plt) {
        this.plt = plt;
    }

    public void setRbc(SubPhysicalExaminationIndex rbc) {
        this.rbc = rbc;
    }

    public void setWbc(SubPhysicalExaminationIndex wbc) {
        this.wbc = wbc;
    }

    @Override
    public String toString() {
        // Prints the entries in declaration order wbc, rbc, plt, hgb; an unset entry prints as the
        // text null.
        return "BloodRoutine{" +
                "wbc=" + wbc +
                ", rbc=" + rbc +
                ", plt=" + plt +
                ", hgb=" + hgb +
                '}';
    }
}
