/*
 * Binds the calendar view into CalendarDialogFragment for ButterKnife and clears it again on
 * unbind. The lookup fails if the layout has no R.id.calendarView or if that view is not a
 * CustomCalendar, and calling unbind twice throws IllegalStateException.
 */
package com.study.vascular.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.study.vascular.R;
import com.study.vascular.ui.view.CustomCalendar;

public class CalendarDialogFragment_ViewBinding implements Unbinder {
    private CalendarDialogFragment target;

    @UiThread
    public CalendarDialogFragment_ViewBinding(CalendarDialogFragment target, View source) {
        this.target = target;

        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CustomCalendar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCalendarView = null;
    }
}
