/*
 * Builds a month calendar in code: a header with previous and next arrows around a yyyy-MM label,
 * then a 6 by 7 grid of day cells in Sunday-first columns. refresh redraws every cell from the
 * shown month. It colours days whose yyyy-MM-dd matches an extra and tints the selected day's
 * text. Arrow clicks only notify the listener and do not move the month; changeMonth does that.
 * Day clicks update the selection, redraw and then notify.
 */
package com.study.vascular.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 月历：上一月 / 年月 / 下一月，下面是当月的日期；有测量数据的日期按等级着色
 */
public class CustomCalendar extends LinearLayout {
    /**
     * Backgrounds for the high, middle and low data levels; SELECTED_COLOR tints the selected
     * day's text.
     */
    private static final int HIGH_COLOR = Color.parseColor("#E84026");
    private static final int MIDDLE_COLOR = Color.parseColor("#FA9E34");
    private static final int LOW_COLOR = Color.parseColor("#41BA41");
    private static final int SELECTED_COLOR = Color.parseColor("#0A59F7");

    /**
     * Always on day 1 of the shown month, so its DAY_OF_WEEK gives the grid offset; adding months
     * keeps it on day 1.
     */
    private final Calendar month = Calendar.getInstance();
    private final TextView tvPrevious;
    private final TextView tvMonth;
    private final TextView tvNext;
    /**
     * Six rows of seven cells cover any month: the largest offset, 6, plus 31 days needs 37 cells.
     */
    private final List<TextView> dayViews = new ArrayList<>(42);
    private final List<CalendarExtra> extras = new ArrayList<>();
    private OnCalendarClickListener listener;
    private int selectYear;
    private int selectMonth;
    private int selectDay;
    private int selectType = 1;

    public CustomCalendar(Context context) {
        this(context, null);
    }

    public CustomCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = newRow();
        tvPrevious = newCell(header, "<");
        tvMonth = newCell(header, "");
        tvNext = newCell(header, ">");
        ((LayoutParams) tvMonth.getLayoutParams()).weight = 5;
        tvPrevious.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPreviousMonthClick();
            }
        });
        tvNext.setOnClickListener(v -> {
            // Next reports only while enabled, and setNextMonthEnabled turns it off.
            if (listener != null && tvNext.isEnabled()) {
                listener.onNextMonthClick();
            }
        });
        for (int i = 0; i < 6; i++) {
            LinearLayout row = newRow();
            for (int j = 0; j < 7; j++) {
                final TextView cell = newCell(row, "");
                // The index is read at click time from the cell's position in dayViews, 0 to 41.
                cell.setOnClickListener(v -> onCellClick(dayViews.indexOf(cell)));
                dayViews.add(cell);
            }
        }
        // The selection starts at today, before the shown month is moved to its first day.
        selectYear = month.get(Calendar.YEAR);
        selectMonth = month.get(Calendar.MONTH);
        selectDay = month.get(Calendar.DAY_OF_MONTH);
        month.set(Calendar.DAY_OF_MONTH, 1);
        refresh();
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView newCell(LinearLayout row, String text) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 12, 0, 12);
        cell.setText(text);
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }

    private int firstCellOffset() {
        // Columns are Sunday-first: DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a
        // month starting on Wednesday (4) gives offset 3.
        return month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private void onCellClick(int index) {
        // Cell index to day: index 10 with offset 3 is day 8. Blank leading and trailing cells are
        // ignored.
        int day = index - firstCellOffset() + 1;
        if (day < 1 || day > month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return;
        }
        selectYear = month.get(Calendar.YEAR);
        selectMonth = month.get(Calendar.MONTH);
        selectDay = day;
        refresh();
        if (listener != null) {
            // onDateChanged gets a 0-based month; onDayClick gets the cell index and a yyyy-MM-dd
            // string.
            listener.onDateChanged(selectYear, selectMonth, selectDay);
            listener.onDayClick(index, String.format(Locale.ROOT, "%s-%02d", getDisplayedMonth(), day));
        }
    }

    private void refresh() {
        String displayedMonth = getDisplayedMonth();
        tvMonth.setText(displayedMonth);
        int offset = firstCellOffset();
        int max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The selected day is tinted only while its own month is shown.
        boolean selectedMonth = month.get(Calendar.YEAR) == selectYear && month.get(Calendar.MONTH) == selectMonth;
        for (int i = 0; i < dayViews.size(); i++) {
            TextView cell = dayViews.get(i);
            int day = i - offset + 1;
            if (day < 1 || day > max) {
                cell.setText("");
                cell.setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            cell.setText(String.valueOf(day));
            CalendarExtra extra = findExtra(String.format(Locale.ROOT, "%s-%02d", displayedMonth, day));
            int color = Color.TRANSPARENT;
            if (extra != null) {
                // High wins over middle, and middle over low; an extra with no level leaves the
                // cell transparent.
                color = extra.isHighLevel() ? HIGH_COLOR : extra.isMiddleLevel() ? MIDDLE_COLOR : extra.isLowLevel() ? LOW_COLOR : color;
            }
            cell.setBackgroundColor(color);
            cell.setTextColor(selectedMonth && day == selectDay ? SELECTED_COLOR : Color.BLACK);
        }
    }

    private CalendarExtra findExtra(String date) {
        for (CalendarExtra extra : extras) {
            // When extras repeat a date, the first match wins.
            if (date.equals(extra.getDate())) {
                return extra;
            }
        }
        return null;
    }

    /**
     * @param month 0 起
     */
    public void initDate(int year, int month, int day, int selectType) {
        this.selectYear = year;
        this.selectMonth = month;
        this.selectDay = day;
        this.selectType = selectType;
        // month is 0-based, as in Calendar, and the shown month moves to the selection's month.
        this.month.set(year, month, 1);
        refresh();
    }

    public void setNextMonthEnabled(boolean enabled) {
        tvNext.setEnabled(enabled);
        // INVISIBLE rather than GONE keeps the header layout from shifting.
        tvNext.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    public void setOnClickListener(OnCalendarClickListener listener) {
        this.listener = listener;
    }

    /**
     * @return yyyy-MM
     */
    public String getDisplayedMonth() {
        // Adds 1 because Calendar months are 0-based.
        return String.format(Locale.ROOT, "%04d-%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
    }

    public void changeMonth(int delta) {
        month.add(Calendar.MONTH, delta);
        // The selection follows into the new month, clamped to its length: day 31 moved into a
        // 30-day month becomes 30.
        selectDay = Math.min(selectDay, month.getActualMaximum(Calendar.DAY_OF_MONTH));
        selectYear = month.get(Calendar.YEAR);
        selectMonth = month.get(Calendar.MONTH);
        // The old extras belong to the previous month, so no colours show until setExtras is
        // called again.
        extras.clear();
        refresh();
        if (listener != null) {
            listener.onMonthUpdate(getDisplayedMonth());
        }
    }

    public int getSelectDay() {
        return selectDay;
    }

    public void setExtras(List<CalendarExtra> extras) {
        this.extras.clear();
        // Entries are copied into the view's own list, so later changes to the caller's list have
        // no effect until setExtras runs again.
        this.extras.addAll(extras);
        refresh();
    }

    /**
     * 日期的数据等级
     */
    public interface CalendarExtra {
        boolean isHighLevel();

        boolean isLowLevel();

        boolean isMiddleLevel();

        /**
         * @return yyyy-MM-dd
         */
        String getDate();
    }

    /**
     * Only the arrow callbacks must be implemented; the rest default to no-ops.
     */
    public abstract static class OnCalendarClickListener {
        public void onMonthUpdate(String ymString) {
        }

        public void onDateChanged(int year, int month, int day) {
        }

        public void onDayClick(int index, String dateString) {
        }

        public abstract void onNextMonthClick();

        public abstract void onPreviousMonthClick();
    }
}
