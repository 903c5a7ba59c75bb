/*
 * Pairs a list of DetectResult items with one DetectSpecial value. The no-argument constructor
 * leaves both null. The two-argument constructor takes special before list, the reverse of the
 * field order, and toString also prints special first.
 */
package com.study.vascular.persistence.bean;

import java.util.List;

public class StatsDetect {
    private List<DetectResult> list;
    private DetectSpecial special;

    public StatsDetect() {
    }

    public List<DetectResult> getList() {
        return list;
    }

    public DetectSpecial getSpecial() {
        return special;
    }

    public void setList(List<DetectResult> list) {
        this.list = list;
    }

    public void setSpecial(DetectSpecial special) {
        this.special = special;
    }

    @Override
    public String toString() {
        return "StatsDetect{" +
                "special=" + special +
                ", list=" + list +
                '}';
    }

    public StatsDetect(DetectSpecial special, List<DetectResult> list) {
        this.special = special;
        this.list = list;
    }
}
