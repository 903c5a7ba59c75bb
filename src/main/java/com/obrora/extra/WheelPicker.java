/*
 * Adapts NumberPicker to a typed list. Each item's String.valueOf becomes a label, the picker
 * value is the list index, and change events are mapped back to the item and its index.
 */
package com.obrora.extra;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器
 */
public class WheelPicker<T> extends NumberPicker {
    private List<T> dataList = new ArrayList<>();
    private boolean cyclic;

    public WheelPicker(Context context) {
        super(context);
        // Blocks focus on the inner edit text, so the labels cannot be typed over.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
        String[] values = new String[dataList.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(dataList.get(i));
        }
        // The old labels are cleared before the range changes, so they are never applied against
        // the new max; an empty list leaves a 0..0 range with no labels.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(values.length - 1, 0));
        setDisplayedValues(values.length == 0 ? null : values);
        // The stored cyclic flag is reapplied after the range changes, so wrapping matches the new
        // list.
        setWrapSelectorWheel(cyclic);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    public void setCurrentPosition(int position) {
        setValue(position);
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        // newVal indexes the current dataList, so the item reflects the latest setDataList.
        setOnValueChangedListener((picker, oldVal, newVal) -> listener.onWheelChanged(dataList.get(newVal), newVal));
    }

    public interface OnWheelChangeListener<T> {
        void onWheelChanged(T item, int position);
    }
}
