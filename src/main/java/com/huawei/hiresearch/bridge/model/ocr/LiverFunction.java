/*
 * Holds four SubPhysicalExaminationIndex entries named gpt, got, alp and ggt as one group. It has
 * plain getters and setters, and its toString renders each entry through that entry's own
 * toString.
 */
package com.huawei.hiresearch.bridge.model.ocr;

public class LiverFunction {
    /**
     * All four entries start as null and nothing here fills them, so callers reading a getter must
     * handle null.
     */
    private SubPhysicalExaminationIndex gpt, got, alp, ggt;

    public SubPhysicalExaminationIndex getAlp() {
        return alp;
    }

    public SubPhysicalExaminationIndex getGgt() {
        return ggt;
    }

    public SubPhysicalExaminationIndex getGot() {
        return got;
    }

    public SubPhysicalExaminationIndex getGpt() {
        return gpt;
    }

    public void setAlp(SubPhysicalExaminationIndex alp) {
        this.alp = alp;
    }

    public void setGgt(SubPhysicalExaminationIndex ggt) {
        this.ggt = ggt;
    }

    public void setGot(SubPhysicalExaminationIndex got) {
        this.got = got;
    }

    public void setGpt(SubPhysicalExaminationIndex gpt) {
        this.gpt = gpt;
    }

    @Override
    public String toString() {
        // Prints the entries in declaration order gpt, got, alp, ggt; an unset entry prints as the
        // text null.
        return "LiverFunction{" +
                "gpt=" + gpt +
                ", got=" + got +
                ", alp=" + alp +
                ", ggt=" + ggt +
                '}';
    }


}
