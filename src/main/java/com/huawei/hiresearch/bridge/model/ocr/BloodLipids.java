/*
 * Holds four SubPhysicalExaminationIndex entries named cho, tg, hdl_c and ldl_c as one group. It
 * has plain getters and setters, and its toString renders each entry through that entry's own
 * toString.
 */
package com.huawei.hiresearch.bridge.model.ocr;

public class BloodLipids {
    /**
     * All four entries start as null and nothing here fills them, so a caller must be ready for
     * any getter to return null.
     */
    private SubPhysicalExaminationIndex cho, tg, hdl_c, ldl_c;

    public SubPhysicalExaminationIndex getCho() {
        return cho;
    }

    public SubPhysicalExaminationIndex getHdl_c() {
        return hdl_c;
    }

    public SubPhysicalExaminationIndex getLdl_c() {
        return ldl_c;
    }

    public SubPhysicalExaminationIndex getTg() {
        return tg;
    }

    public void setCho(SubPhysicalExaminationIndex cho) {
        this.cho = cho;
    }

    public void setHdl_c(SubPhysicalExaminationIndex hdl_c) {
        this.hdl_c = hdl_c;
    }

    public void setLdl_c(SubPhysicalExaminationIndex ldl_c) {
        this.ldl_c = ldl_c;
    }

    public void setTg(SubPhysicalExaminationIndex tg) {
        this.tg = tg;
    }

    @Override
    public String toString() {
        // Prints the entries in declaration order cho, tg, hdl_c, ldl_c, not in getter order; an
        // unset entry prints as the text null.
        return "BloodLipids{" +
                "cho=" + cho +
                ", tg=" + tg +
                ", hdl_c=" + hdl_c +
                ", ldl_c=" + ldl_c +
                '}';
    }
}
