/*
 * Binds DetectResultFragment's view fields to the inflated layout and sends clicks on the retry,
 * history, waveform and statement views to onViewClicked through DebouncingOnClickListener. Each
 * clickable view is kept in its own field so unbind can remove its listener later. unbind nulls
 * every fragment field, detaches the four listeners, and may run only once per binding.
 */
package com.study.vascular.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.study.vascular.R;
import com.study.vascular.ui.view.DashBoardView;

public class DetectResultFragment_ViewBinding implements Unbinder {
  private DetectResultFragment target;

  private View viewHistory;

  private View viewWave;

  /**
   * The statement view has no matching fragment field and is kept only so unbind can detach its
   * listener.
   */
  private View viewStatement;

  private View viewTryAgain;

  @UiThread
  public DetectResultFragment_ViewBinding(final DetectResultFragment target, View source) {
    this.target = target;

    // Reused for each clickable id: the view is found once, cast into the fragment field,
    // remembered for unbind, and then given a listener.
    View view;
    target.resultTime = Utils.findRequiredViewAsType(source, R.id.rd_testTime, "field 'resultTime'", TextView.class);
    target.resultTitle = Utils.findRequiredViewAsType(source, R.id.rd_smallPointer, "field 'resultTitle'", DashBoardView.class);
    // resultHeadLayout is declared as a plain View, so no type check is needed and
    // findRequiredView is used.
    target.resultHeadLayout = Utils.findRequiredView(source, R.id.rd_smallShow, "field 'resultHeadLayout'");
    target.pulseValue = Utils.findRequiredViewAsType(source, R.id.rd_testData, "field 'pulseValue'", TextView.class);
    target.pulseSpeed = Utils.findRequiredViewAsType(source, R.id.rd_speeddata, "field 'pulseSpeed'", TextView.class);
    target.resultDescription = Utils.findRequiredViewAsType(source, R.id.rd_describe, "field 'resultDescription'", TextView.class);
    target.mLlPulseSpeed = Utils.findRequiredViewAsType(source, R.id.ll_pulse_speed, "field 'mLlPulseSpeed'", LinearLayout.class);
    target.mCurrentAge = Utils.findRequiredViewAsType(source, R.id.mCurrentAge, "field 'mCurrentAge'", TextView.class);
    // The description names both the field and the method, so a missing-id error points at both.
    view = Utils.findRequiredView(source, R.id.rd_rechekTest, "field 'tryAgain' and method 'onViewClicked'");
    target.tryAgain = Utils.castView(view, R.id.rd_rechekTest, "field 'tryAgain'", Button.class);
    viewTryAgain = view;
    // DebouncingOnClickListener filters repeat clicks within the same frame; onViewClicked then
    // applies its own isFastClick check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_history_record, "field 'mBtnHistory' and method 'onViewClicked'");
    target.mBtnHistory = Utils.castView(view, R.id.btn_history_record, "field 'mBtnHistory'", Button.class);
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wave_view, "field 'mBtnWave' and method 'onViewClicked'");
    target.mBtnWave = Utils.castView(view, R.id.btn_wave_view, "field 'mBtnWave'", Button.class);
    viewWave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlSymptomsContainer = Utils.findRequiredViewAsType(source, R.id.ll_symptoms_container, "field 'mLlSymptomsContainer'", LinearLayout.class);
    target.mRlMantleDest = Utils.findRequiredViewAsType(source, R.id.iv_mantle_target, "field 'mRlMantleDest'", ImageView.class);
    // Only the method is bound for tv_statement, so no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_statement, "method 'onViewClicked'");
    viewStatement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetectResultFragment target = this.target;
    // A second unbind throws, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultTime = null;
    target.resultTitle = null;
    target.resultHeadLayout = null;
    target.pulseValue = null;
    target.pulseSpeed = null;
    target.resultDescription = null;
    target.mLlPulseSpeed = null;
    target.mCurrentAge = null;
    target.tryAgain = null;
    target.mBtnHistory = null;
    target.mBtnWave = null;
    target.mLlSymptomsContainer = null;
    target.mRlMantleDest = null;

    // Listeners are removed from the remembered views so that released views no longer call into
    // the fragment.
    viewTryAgain.setOnClickListener(null);
    viewTryAgain = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewWave.setOnClickListener(null);
    viewWave = null;
    viewStatement.setOnClickListener(null);
    viewStatement = null;
  }
}
