/*
 * Plain holder pairing a timestamp with five numbers: first, max, min, avg and a count. Values
 * come only through the all-field constructor or setters, and nothing here computes them or checks
 * that min does not exceed avg or max.
 */
package com.study.vascular.persistence.bean;

public class DetectSpecial {
    private long time;


    private float first;

    private float max;

    private float min;

    private float avg;

    private int number;

    public float getAvg() {
        return avg;
    }

    public float getFirst() {
        return first;
    }

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }

    public int getNumber() {
        return number;
    }

    public long getTime() {
        return time;
    }

    public void setAvg(float avg) {
        this.avg = avg;
    }

    public void setFirst(float first) {
        this.first = first;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "DetectSpecial{" +
                "time=" + time +
                ", first=" + first +
                ", max=" + max +
                ", min=" + min +
                ", avg=" + avg +
                ", number=" + number +
                '}';
    }

    /**
     * Argument order is time, first, max, min, avg, number; swapping max and min compiles silently
     * since both are floats.
     */
    public DetectSpecial(long time, float first, float max, float min, float avg, int number) {
        this.time = time;
        this.first = first;
        this.max = max;
        this.min = min;
        this.avg = avg;
        this.number = number;
    }

    public DetectSpecial() {
    }
}
