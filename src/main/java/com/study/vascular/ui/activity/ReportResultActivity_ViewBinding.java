/*
 * Connects ReportResultActivity's annotated fields and its click handler to the views of its
 * layout. The constructor looks up each view in source by id, checks its type and stores it in the
 * matching activity field. The back and share buttons also get a debouncing listener that forwards
 * to onViewClicked. unbind reverses all of this by nulling the fields and clearing both listeners,
 * and it may run only once per binding.
 */
package com.study.vascular.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.study.vascular.R;
import com.study.vascular.ui.view.ECGCheckShareView;
import com.study.vascular.ui.view.PPGCheckShareView;
import com.study.vascular.ui.view.ScrollChangedView;

public class ReportResultActivity_ViewBinding implements Unbinder {
    /**
     * Lets unbind reach the activity. It becomes null in unbind, which marks the binding as
     * cleared.
     */
    private ReportResultActivity target;
    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View viewGreenBack;
    private View viewToolbarRight;

    @UiThread
    public ReportResultActivity_ViewBinding(final ReportResultActivity target, View source) {
        this.target = target;

        target.tvHeartTestState = Utils.findRequiredViewAsType(source,  R.id.tv_heart_test_state, "field 'tvHeartTestState'", TextView.class);
        target.llState = Utils.findRequiredViewAsType(source,  R.id.ll_state, "field 'llState'", LinearLayout.class);
        // anchor is bound as a plain View, so no type check is made.
        target.anchor = Utils.findRequiredView(source,  R.id.anchor, "field 'anchor'");
        target.textPulse = Utils.findRequiredViewAsType(source,  R.id.textPulse, "field 'textPulse'", TextView.class);
        target.pulseSpeed = Utils.findRequiredViewAsType(source,  R.id.pulseSpeed, "field 'pulseSpeed'", TextView.class);
        target.pulseValue = Utils.findRequiredViewAsType(source,  R.id.pulseValue, "field 'pulseValue'", TextView.class);
        target.llHeartAverage = Utils.findRequiredViewAsType(source,  R.id.ll_heart_average, "field 'llHeartAverage'", LinearLayout.class);
        target.tvReportSuggest = Utils.findRequiredViewAsType(source,  R.id.tv_report_suggest, "field 'tvReportSuggest'", TextView.class);
        target.rlBgInformation = Utils.findRequiredViewAsType(source,  R.id.rl_bg_information, "field 'rlBgInformation'", RelativeLayout.class);
        target.tvCheckTime = Utils.findRequiredViewAsType(source,  R.id.tv_check_time, "field 'tvCheckTime'", TextView.class);
        target.ecgChartOne = Utils.findRequiredViewAsType(source,  R.id.ecgChartOne, "field 'ecgChartOne'", ECGCheckShareView.class);
        target.ppgChartOne = Utils.findRequiredViewAsType(source,  R.id.ppgChartOne, "field 'ppgChartOne'", PPGCheckShareView.class);
        target.ecgChartTwo = Utils.findRequiredViewAsType(source,  R.id.ecgChartTwo, "field 'ecgChartTwo'", ECGCheckShareView.class);
        target.ppgChartTwo = Utils.findRequiredViewAsType(source,  R.id.ppgChartTwo, "field 'ppgChartTwo'", PPGCheckShareView.class);
        target.ecgChartThree = Utils.findRequiredViewAsType(source,  R.id.ecgChartThree, "field 'ecgChartThree'", ECGCheckShareView.class);
        target.ppgChartThree = Utils.findRequiredViewAsType(source,  R.id.ppgChartThree, "field 'ppgChartThree'", PPGCheckShareView.class);
        target.ecgChartFour = Utils.findRequiredViewAsType(source,  R.id.ecgChartFour, "field 'ecgChartFour'", ECGCheckShareView.class);
        target.ppgChartFour = Utils.findRequiredViewAsType(source,  R.id.ppgChartFour, "field 'ppgChartFour'", PPGCheckShareView.class);
        target.ecgChartFive = Utils.findRequiredViewAsType(source,  R.id.ecgChartFive, "field 'ecgChartFive'", ECGCheckShareView.class);
        target.ppgChartFive = Utils.findRequiredViewAsType(source,  R.id.ppgChartFive, "field 'ppgChartFive'", PPGCheckShareView.class);
        target.ecgChartSix = Utils.findRequiredViewAsType(source,  R.id.ecgChartSix, "field 'ecgChartSix'", ECGCheckShareView.class);
        target.ppgChartSix = Utils.findRequiredViewAsType(source,  R.id.ppgChartSix, "field 'ppgChartSix'", PPGCheckShareView.class);
        target.llHeartReportRate = Utils.findRequiredViewAsType(source,  R.id.ll_heart_reportRate, "field 'llHeartReportRate'", LinearLayout.class);
        target.scHeartRateReport = Utils.findRequiredViewAsType(source,  R.id.sc_heart_rate_report, "field 'scHeartRateReport'", ScrollChangedView.class);

        // The view is found once, cast into the field and kept for unbind. The message names both
        // the field and the method because both depend on this id.
        View view = Utils.findRequiredView(source, R.id.ib_green_back, "field 'ibGreenBack' and method 'onViewClicked'");
        target.ibGreenBack = Utils.castView(view,  R.id.ib_green_back, "field 'ibGreenBack'", ImageButton.class);
        viewGreenBack = view;
        // Ignores further clicks until it re-enables itself on the main thread, so a quick double
        // tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source,  R.id.tvContent, "field 'tvContent'", TextView.class);

        // The local view variable is reused for the second clickable button.
        view = Utils.findRequiredView(source, R.id.iv_toolbar_right, "field 'ivToolbarRight' and method 'onViewClicked'");
        target.ivToolbarRight = Utils.castView(view,  R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageButton.class);
        viewToolbarRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlTitleReport = Utils.findRequiredViewAsType(source,  R.id.rl_title_report, "field 'rlTitleReport'", RelativeLayout.class);
        target.llTitleReport = Utils.findRequiredViewAsType(source,  R.id.ll_title_report, "field 'llTitleReport'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken before this.target is nulled so the fields can still be cleared. A
        // second call finds null and throws.
        ReportResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulled fields let activity code, such as the ecgChartOne check in setEcgData, detect
        // that the views are gone.
        target.tvHeartTestState = null;
        target.llState = null;
        target.anchor = null;
        target.textPulse = null;
        target.pulseSpeed = null;
        target.pulseValue = null;
        target.llHeartAverage = null;
        target.tvReportSuggest = null;
        target.rlBgInformation = null;
        target.tvCheckTime = null;
        target.ecgChartOne = null;
        target.ppgChartOne = null;
        target.ecgChartTwo = null;
        target.ppgChartTwo = null;
        target.ecgChartThree = null;
        target.ppgChartThree = null;
        target.ecgChartFour = null;
        target.ppgChartFour = null;
        target.ecgChartFive = null;
        target.ppgChartFive = null;
        target.ecgChartSix = null;
        target.ppgChartSix = null;
        target.llHeartReportRate = null;
        target.scHeartRateReport = null;
        target.ibGreenBack = null;
        target.tvContent = null;
        target.ivToolbarRight = null;
        target.rlTitleReport = null;
        target.llTitleReport = null;

        // The listeners are removed so the buttons no longer call a target whose view fields are
        // now null.
        viewGreenBack.setOnClickListener(null);
        viewGreenBack = null;
        viewToolbarRight.setOnClickListener(null);
        viewToolbarRight = null;
    }
}
