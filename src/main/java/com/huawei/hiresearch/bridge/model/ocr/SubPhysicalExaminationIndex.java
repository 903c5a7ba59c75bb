/*
 * Holds one entry as three strings: checkItem, abbreviation and value. It is filled either through
 * the no-argument constructor followed by setters, or in one step through the three-argument
 * constructor.
 */
package com.huawei.hiresearch.bridge.model.ocr;

public class SubPhysicalExaminationIndex {
    /**
     * The value is kept as a String and is never parsed here, so callers must convert it to a
     * number themselves.
     */
    private String checkItem, abbreviation, value;

    /**
     * Leaves all three fields null; this empty constructor is kept alongside the full one.
     */
    public SubPhysicalExaminationIndex() {
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getCheckItem() {
        return checkItem;
    }

    public String getValue() {
        return value;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setCheckItem(String checkItem) {
        this.checkItem = checkItem;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Wraps each field in single quotes, so an unset field prints as 'null' and an empty one
        // prints as ''.
        return "SubPhysicalExaminationIndex{" +
                "checkItem='" + checkItem + '\'' +
                ", abbreviation='" + abbreviation + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    public SubPhysicalExaminationIndex(String checkItem, String abbreviation, String value) {
        this.checkItem = checkItem;
        this.abbreviation = abbreviation;
        this.value = value;
    }
}
