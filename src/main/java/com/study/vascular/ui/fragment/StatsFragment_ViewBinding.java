/*
 * Connects StatsFragment's fields to views looked up by id in the inflated layout. Clicks on the
 * date text and the left and right arrows go to the fragment's onViewClicked through ButterKnife's
 * debouncing listener, which drops rapid repeat clicks. unbind reverses every field assignment and
 * listener and may run only once.
 */
package com.study.vascular.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.study.vascular.R;
import com.study.vascular.ui.view.PulseVelocityView;

public class StatsFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which lets a second unbind be detected.
     */
    private StatsFragment target;

    /**
     * The clickable views are kept only so unbind can remove their listeners.
     */
    private View dateView;

    private View rightView;

    private View leftView;

    @UiThread
    public StatsFragment_ViewBinding(final StatsFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the id is absent or the view has
        // another type, so the layout and the fields must stay in step.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
        target.mTvDetectNumber = Utils.findRequiredViewAsType(source, R.id.tv_detect_number, "field 'mTvDetectNumber'", TextView.class);
        // The min, avg and max labels are the views with the left, middle and right bar ids.
        target.mTvMin = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'mTvMin'", TextView.class);
        target.mTvAvg = Utils.findRequiredViewAsType(source, R.id.middle_bar, "field 'mTvAvg'", TextView.class);
        target.mTvMax = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'mTvMax'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mPvv = Utils.findRequiredViewAsType(source, R.id.pvv, "field 'mPvv'", PulseVelocityView.class);
        // The date view is both a field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onViewClicked'");
        target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
        dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
        target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The left arrow has no field; it is bound only for clicks.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StatsFragment target = this.target;
        // A second call throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvSpeed = null;
        target.mTvDetectNumber = null;
        target.mTvMin = null;
        target.mTvAvg = null;
        target.mTvMax = null;
        target.mTvTime = null;
        target.mPvv = null;
        target.mTvDate = null;
        target.mIvRight = null;

        // Listeners are removed so these views stop holding callbacks into the fragment.
        dateView.setOnClickListener(null);
        dateView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        leftView.setOnClickListener(null);
        leftView = null;
    }
}
