/*
 * Joins the three entry groups LiverFunction, BloodLipids and BloodRoutine into one object. Its
 * toString calls each group's toString, which in turn calls each SubPhysicalExaminationIndex's
 * toString, so one call renders the whole tree.
 */
package com.huawei.hiresearch.bridge.model.ocr;

public class PhysicalExaminationIndex {
    /**
     * Each group field starts as null and stays null until its setter is called; toString then
     * prints null for that group.
     */
    private LiverFunction liverFunction;
    private BloodLipids bloodLipids;
    private BloodRoutine bloodRoutine;

    public BloodLipids getBloodLipids() {
        return bloodLipids;
    }

    public BloodRoutine getBloodRoutine() {
        return bloodRoutine;
    }

    public LiverFunction getLiverFunction() {
        return liverFunction;
    }

    public void setBloodLipids(BloodLipids bloodLipids) {
        this.bloodLipids = bloodLipids;
    }

    public void setBloodRoutine(BloodRoutine bloodRoutine) {
        this.bloodRoutine = bloodRoutine;
    }

    public void setLiverFunction(LiverFunction liverFunction) {
        this.liverFunction = liverFunction;
    }

    @Override
    public String toString() {
        // Nested output follows field order liverFunction, bloodLipids, bloodRoutine, which
        // differs from getter order.
        return "PhysicalExaminationIndex{" +
                "liverFunction=" + liverFunction +
                ", bloodLipids=" + bloodLipids +
                ", bloodRoutine=" + bloodRoutine +
                '}';
    }
}
