/*
 * Binds DayStatsFragment's four views for ButterKnife on top of the base StatsFragment bindings,
 * and sends taps on tv_more to onMoreClicked through a debouncing listener. unbind clears this
 * class's fields and the click listener before it calls the base unbind, and calling it twice
 * throws IllegalStateException.
 */
package com.study.vascular.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.study.vascular.R;

public class DayStatsFragment_ViewBinding extends StatsFragment_ViewBinding {
    private DayStatsFragment target;

    private View moreView;

    @UiThread
    public DayStatsFragment_ViewBinding(final DayStatsFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onMoreClicked'");
        target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
        // Kept so that unbind can remove the click listener after the target fields have been
        // cleared.
        moreView = view;
        // The debouncing listener drops a tap that arrives before the one before it has been
        // handled; onMoreClicked has its own fast-click check as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreClicked(p0);
            }
        });
        target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
        target.mRlvDayResult = Utils.findRequiredViewAsType(source, R.id.rlv_day_result, "field 'mRlvDayResult'", RecyclerView.class);
        target.tvCenterDate = Utils.findRequiredViewAsType(source, R.id.tv_center_date, "field 'tvCenterDate'", TextView.class);
    }

    @Override
    public void unbind() {
        DayStatsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMore = null;
        target.mLlNoData = null;
        target.mRlvDayResult = null;
        target.tvCenterDate = null;

        moreView.setOnClickListener(null);
        moreView = null;

        // Runs last so the inherited StatsFragment fields are cleared after this class's own
        // fields.
        super.unbind();
    }
}
