/*
 * Shows a month calendar in a dialog near the top of the screen and reports month changes and
 * picked days through OnCalendarListener. setSelectedDate must run before the view is created,
 * because onCreateView calls initCalendar, which reads those fields and attaches the calendar
 * listener. Navigation stops at the current month: the next-month control is disabled whenever the
 * shown month is today's month, and onNextMonthClick will not move past it either. showMonthData
 * marks days with levels taken from a month's records. Tapping a day passes its timestamp to the
 * listener at once and dismisses the dialog a moment later.
 */
package com.study.vascular.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.study.common.log.LogUtils;
import com.study.common.utils.TimeUtils2;
import com.study.vascular.R;
import com.study.vascular.manager.ValueClassifier;
import com.study.vascular.persistence.bean.DayDetect;
import com.study.vascular.ui.view.CustomCalendar;
import com.study.vascular.utils.DimenUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarDialogFragment extends DialogFragment {

    @BindView(R.id.calendarView)
    CustomCalendar mCalendarView;

    private OnCalendarListener listener;
    private int year;
    private int month;
    private int day;
    private int selectType = 1;

    private Unbinder unbinder;

    /**
     * Bound to the looper of the thread that creates the fragment; used only to delay dismiss
     * after a day tap.
     */
    private Handler handler = new Handler();

    private String currentMonthString() {
        return TimeUtils2.formatTime(System.currentTimeMillis(), "yyyy-MM");
    }

    private void initCalendar() {
        // year 0 means no date was set; the calendar then keeps its own start and the next-month
        // state is left alone, but the listener is still attached.
        if (year != 0) {
            mCalendarView.initDate(year, month, day, selectType);
            Calendar calendar = Calendar.getInstance();
            // Calendar.set takes a zero-based month (January is 0), so month must follow that rule
            // for the same-month check to be right.
            calendar.set(year, month, day);
            // 已经是本月 不能再下月
            if (TimeUtils2.formatTime(calendar.getTimeInMillis(), "yyyyMM")
                    .equals(TimeUtils2.formatTime(System.currentTimeMillis(), "yyyyMM"))) {
                mCalendarView.setNextMonthEnabled(false);
            } else {
                mCalendarView.setNextMonthEnabled(true);
            }
        }
        setCalendarListener();
    }

    private void updateNextMonthState(String dateString) {
        // Only ever disables; re-enabling is left to onPreviousMonthClick. The string must be in
        // yyyy-MM form to match currentMonthString.
        if (TextUtils.equals(dateString, currentMonthString())) {
            mCalendarView.setNextMonthEnabled(false);
        }
    }

    //窗体样式
    private void setWindowStyle(Window window) {
        // Width is the screen width minus 4dp on each side; the dialog sits 140dp below the top,
        // and the screen behind it is dimmed slightly.
        window.setBackgroundDrawableResource(R.drawable.shape_calendar_bg);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DimenUtils.getScreenWidth() - DimenUtils.intDp2px(4) * 2;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        params.y = DimenUtils.intDp2px(140);
        params.dimAmount = 0.2f;
        window.setAttributes(params);
    }

    private void setCalendarListener() {
        mCalendarView.setOnClickListener(new CustomCalendar.OnCalendarClickListener() {

            @Override
            public void onMonthUpdate(String ymString) {
                super.onMonthUpdate(ymString);
                LogUtils.i("CalendarDialogFragment", "onMonthUpdate:" + ymString);
                updateNextMonthState(ymString);
                if (listener != null) {
                    listener.onMonthChanged(ymString);
                }
            }

            @Override
            public void onDateChanged(int year, int month, int day) {
                super.onDateChanged(year, month, day);
            }


            @Override
            public void onDayClick(int index, String dateString) {
                super.onDayClick(index, dateString);
                LogUtils.i("CalendarDialogFragment", "dayStr:" + dateString);
                long timestamp = TimeUtils2.parseDefaultDate(dateString);
                // A timestamp of 0 or less counts as a failed parse and is ignored; with no
                // listener the tap is ignored too, and the dialog stays open.
                if (timestamp > 0) {
                    if (listener != null) {
                        // 延迟隐藏
                        handler.postDelayed(() -> {
                            dismiss();
                        }, 100);
                        listener.onDateSelected(timestamp);
                    }
                }
            }

            @Override
            public void onNextMonthClick() {
                // Checks again even though the control may be disabled, so the calendar never
                // moves past the current month.
                if (!TextUtils.equals(mCalendarView.getDisplayedMonth(), currentMonthString())) {
                    mCalendarView.changeMonth(1);//显示下个月
                }
            }

            @Override
            public void onPreviousMonthClick() {
                mCalendarView.changeMonth(-1);//显示上个月
                // Moving back always leaves a month earlier than the current one, so next-month
                // can be enabled again.
                mCalendarView.setNextMonthEnabled(true);
            }
        });
    }

    /**
     * Appends the selected day, padded to two digits, after payload and a dash: with payload in
     * yyyy-MM form, day 7 gives "-07" and day 12 gives "-12" at the end.
     */
    public String buildSelectedDate(String payload) {
        StringBuilder builder = new StringBuilder("");
        builder.append(payload);
        builder.append("-");
        int selectDay = mCalendarView.getSelectDay();
        // 日期补齐两位
        if (selectDay < 10) {
            builder.append("0");
        }
        return builder.append(selectDay).toString();
    }

    public void showMonthData(List<DayDetect> payload) {
        LogUtils.i("CalendarDialogFragment", "queryMonthData onSuccess 没有数据");
        // A null list leaves the current marks in place; null entries inside the list are skipped.
        if (payload == null) {
            return;
        }
        List<CustomCalendar.CalendarExtra> extras = new ArrayList<>(payload.size());
        for (DayDetect data : payload) {
            if (data == null) {
                continue;
            }
            //数据等级
            int i = ValueClassifier.getInstance().classify(data.getMax());
            // Each anonymous extra captures its own i and data, so every mark answers for one
            // record, keyed by that record's day formatted as yyyy-MM-dd.
            CustomCalendar.CalendarExtra pair = new CustomCalendar.CalendarExtra() {
                @Override
                public boolean isHighLevel() {
                    return i == 3;
                }

                @Override
                public boolean isLowLevel() {
                    return i == 1;
                }

                @Override
                public boolean isMiddleLevel() {
                    return i == 2;
                }

                @Override
                public String getDate() {
                    return TimeUtils2.formatTime(data.getTime(), "yyyy-MM-dd");
                }

            };
            extras.add(pair);
        }
        mCalendarView.setExtras(extras);
    }

    public void setSelectedDate(int year, int month, int day, int selectType) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.selectType = selectType;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.fragment_calendar, container);
        // Binding has to come before initCalendar, which uses mCalendarView; the Unbinder is kept
        // so onDestroyView can release it.
        unbinder = ButterKnife.bind(this, view);
        initCalendar();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        // The window is styled before super.onStart shows the dialog, so it first appears with its
        // final size and position.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            setWindowStyle(dialogWindow);
        }
        super.onStart();
    }

    public void setOnCalendarListener(OnCalendarListener listener) {
        this.listener = listener;
    }

    public interface OnCalendarListener {

        void onMonthChanged(String ymString);

        void onDateSelected(long timestamp);
    }
}
