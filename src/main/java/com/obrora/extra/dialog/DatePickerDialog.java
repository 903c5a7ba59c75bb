/*
 * Year, month and day wheel dialog built from a DateBuilder. onViewCreated sets the title and an
 * optional tip, adds three equal-width wheels to the content area and rebuilds the day list
 * whenever the year or month wheel moves. The positive button hands the chosen date to the
 * callback and then dismisses. The builder is set only through the constructor; a system-recreated
 * instance comes from the no-arg constructor, and BaseDialog gives it no view, so onViewCreated
 * never reads a null builder.
 */
package com.obrora.extra.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.obrora.extra.R;
import com.obrora.extra.WheelPicker;
import com.obrora.extra.callback.DateCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期（年/月/日）滚轮选择框
 */
@SuppressLint("ValidFragment")
public class DatePickerDialog extends BaseDialog {
    private final DateBuilder builder;
    private WheelPicker<Integer> yearPicker;
    private WheelPicker<Integer> monthPicker;
    private WheelPicker<Integer> dayPicker;

    public DatePickerDialog() {
        this(null);
    }

    public DatePickerDialog(DateBuilder builder) {
        this.builder = builder;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.ww_dialog_wheel_picker;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (builder.title != null) {
            titleView.setText(builder.title);
        }
        // tipId defaults to -1, so the message view is shown only when a real resource id was
        // given.
        if (builder.tipId > 0) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(builder.tipId);
        }
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // Positions count from 1900: the default year 1980 selects position 80, and addPicker
        // clamps years outside 1900..this year to the nearest end.
        yearPicker = addPicker(range(1900, thisYear), builder.year - 1900);
        // Builder month and day are 1-based, so they are shifted to 0-based positions; the day
        // list is trimmed to the right month length by updateDays below.
        monthPicker = addPicker(range(1, 12), builder.month - 1);
        dayPicker = addPicker(range(1, 31), builder.day - 1);
        // Only year and month change the length of a month, so the day wheel gets no listener.
        WheelPicker.OnWheelChangeListener<Integer> listener = (item, position) -> updateDays();
        yearPicker.setOnWheelChangeListener(listener);
        monthPicker.setOnWheelChangeListener(listener);
        // Run once at start so the initial day list already matches the initial month, for example
        // 29 entries for February in a leap year.
        updateDays();
    }

    private WheelPicker<Integer> addPicker(List<Integer> items, int position) {
        WheelPicker<Integer> picker = new WheelPicker<>(builder.context);
        picker.setDataList(items);
        // Clamped to 0..size-1: a position of -5 becomes 0, and 40 on a 31-item list becomes 30.
        picker.setCurrentPosition(Math.max(0, Math.min(position, items.size() - 1)));
        // Zero width with weight 1 makes the three wheels split the row equally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        contentLayout.addView(picker, params);
        return picker;
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // The month wheel's value is used directly as Calendar's 0-based month. Day 1 is valid in
        // every month, so getActualMaximum reads the month that was set, for example 30 for value
        // 3.
        calendar.set(selectedYear(), monthPicker.getValue(), 1);
        int day = dayPicker.getValue();
        dayPicker.setDataList(range(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // The earlier day is kept but clamped to the new list's maximum, so a day chosen in a long
        // month still points inside a shorter one.
        dayPicker.setCurrentPosition(Math.min(day, dayPicker.getMaxValue()));
    }

    private int selectedYear() {
        // Reads the year wheel's value as an offset from 1900, which matches range(1900, thisYear)
        // starting at position 0.
        return 1900 + yearPicker.getValue();
    }

    /**
     * Inclusive at both ends, so range(1, 12) has 12 items; from greater than to gives an empty
     * list.
     */
    private static List<Integer> range(int from, int to) {
        List<Integer> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(i);
        }
        return items;
    }

    @Override
    protected void onPositiveButtonClick(View button) {
        if (builder.callback != null) {
            // Month and day are turned back into 1-based numbers, and the year is absolute.
            builder.callback.onDateSelected(selectedYear(), monthPicker.getValue() + 1, dayPicker.getValue() + 1);
        }
        // The callback runs before the base class dismisses the dialog.
        super.onPositiveButtonClick(button);
    }

    public static class DateBuilder {
        private final Context context;
        private String title;
        private int tipId = -1;
        /**
         * Used when setDate is never called: 1 January 1980, with 1-based month and day.
         */
        private int year = 1980;
        private int month = 1;
        private int day = 1;
        private DateCallback callback;

        public DateBuilder(Context context) {
            this.context = context;
        }

        /**
         * Takes a string resource id and resolves it at once through the builder's context.
         */
        public DateBuilder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        public DateBuilder setTipId(int tipId) {
            this.tipId = tipId;
            return this;
        }

        /**
         * Month and day are 1-based, as the callback reports them.
         */
        public DateBuilder setDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
            return this;
        }

        public DateBuilder setCallback(DateCallback callback) {
            this.callback = callback;
            return this;
        }

        public DatePickerDialog build() {
            return new DatePickerDialog(this);
        }
    }
}
