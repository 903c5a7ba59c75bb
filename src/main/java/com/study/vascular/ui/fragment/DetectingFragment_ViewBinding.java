/*
 * Wires a DetectingFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it and stores it in the fragment's fields. It also attaches debounced click handlers
 * that forward to onViewClicked for the two hand radio buttons and the change-info and
 * refresh-info texts. unbind reverses this by nulling every field and removing those four
 * listeners. It may be called only once, and the target field serves as the bound flag.
 */
package com.study.vascular.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;
import com.study.vascular.ui.view.CircleView;
import com.study.vascular.ui.view.ECGView;
import com.airbnb.lottie.LottieAnimationView;
import com.study.vascular.R;

public class DetectingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null after unbind, which is how a second unbind is detected.
   */
  private DetectingFragment target;

  /**
   * The four clickable views are kept so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View viewFragmentDetectOnstartTvChangeInfo;

  private View viewFragmentDetectOnstartTvRefreshInfo;

  private View viewFragmentDetectOnstartRbLeftHand;

  private View viewFragmentDetectOnstartRbRightHand;

  @UiThread
  public DetectingFragment_ViewBinding(final DetectingFragment target, View source) {
    this.target = target;

    View view;
    target.mPrepareView = Utils.findRequiredViewAsType(source, R.id.fragment_detect_onstart_av_prepare, "field 'mPrepareView'", LottieAnimationView.class);
    target.mLlPrepare = Utils.findRequiredViewAsType(source, R.id.fragment_detect_onstart_layout, "field 'mLlPrepare'", LinearLayout.class);
    // Clickable views are found untyped first, so one reference can be cast into the field and
    // also receive the click listener.
    view = Utils.findRequiredView(source, R.id.fragment_detect_onstart_rb_left_hand, "field 'rbLeftHand' and method 'onViewClicked'");
    target.rbLeftHand = Utils.castView(view, R.id.fragment_detect_onstart_rb_left_hand, "field 'rbLeftHand'", RadioButton.class);
    viewFragmentDetectOnstartRbLeftHand = view;
    // DebouncingOnClickListener drops clicks that come too soon after a handled one, then calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four handlers call the same onViewClicked, which must tell the views apart by the
        // view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_detect_onstart_rb_right_hand, "field 'rbRightHand' and method 'onViewClicked'");
    target.rbRightHand = Utils.castView(view, R.id.fragment_detect_onstart_rb_right_hand, "field 'rbRightHand'", RadioButton.class);
    viewFragmentDetectOnstartRbRightHand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.activity_detect_countdown_tv, "field 'mTvCountdown'", TextView.class);
    target.mLlOverAnimation = Utils.findRequiredViewAsType(source, R.id.fragment_detect_ongoing_ll_over_animation, "field 'mLlOverAnimation'", LinearLayout.class);
    target.mLavOverAnimation = Utils.findRequiredViewAsType(source, R.id.activity_detect_prepare_av_over, "field 'mLavOverAnimation'", LottieAnimationView.class);
    target.mRlDetecting = Utils.findRequiredViewAsType(source, R.id.fragment_detect_ongoing_rl_detecting, "field 'mRlDetecting'", RelativeLayout.class);
    target.mLavDetect = Utils.findRequiredViewAsType(source, R.id.activity_detect_prepare_av_detect, "field 'mLavDetect'", LottieAnimationView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.activity_detect_prepare_tv_tip, "field 'mTvTip'", TextView.class);
    target.tvCurrentUser = Utils.findRequiredViewAsType(source, R.id.tv_current_user, "field 'tvCurrentUser'", TextView.class);
    target.mCvAnimation = Utils.findRequiredViewAsType(source, R.id.activity_detect_prepare_cv_animation, "field 'mCvAnimation'", CircleView.class);
    view = Utils.findRequiredView(source, R.id.fragment_detect_onstart_tv_change_info, "field 'mTvChangeInfo' and method 'onViewClicked'");
    target.mTvChangeInfo = Utils.castView(view, R.id.fragment_detect_onstart_tv_change_info, "field 'mTvChangeInfo'", TextView.class);
    viewFragmentDetectOnstartTvChangeInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_detect_onstart_tv_refresh_info, "field 'mTvRefreshInfo' and method 'onViewClicked'");
    target.mTvRefreshInfo = Utils.castView(view, R.id.fragment_detect_onstart_tv_refresh_info, "field 'mTvRefreshInfo'", TextView.class);
    viewFragmentDetectOnstartTvRefreshInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCivAvatar = Utils.findRequiredViewAsType(source, R.id.activity_detect_prepare_cpv_avatar, "field 'mCivAvatar'", CircleImageView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.activity_detect_prepare_tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.activity_detect_prepare_tv_age, "field 'mTvAge'", TextView.class);
    target.mTvHand = Utils.findRequiredViewAsType(source, R.id.activity_detect_prepare_tv_hand, "field 'mTvHand'", TextView.class);
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.activity_detect_prepare_tv_height, "field 'mTvHeight'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.activity_detect_prepare_tv_weight, "field 'mTvWeight'", TextView.class);
    // The ECG and PPG traces use the same ECGView class, bound to two different ids.
    target.vEcg = Utils.findRequiredViewAsType(source, R.id.activity_detect_ecg, "field 'vEcg'", ECGView.class);
    target.vPpg = Utils.findRequiredViewAsType(source, R.id.view_ppg_detect, "field 'vPpg'", ECGView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetectingFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the fragment before the fields are cleared.
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.mPrepareView = null;
    target.mLlPrepare = null;
    target.rbLeftHand = null;
    target.rbRightHand = null;
    target.mTvCountdown = null;
    target.mLlOverAnimation = null;
    target.mLavOverAnimation = null;
    target.mRlDetecting = null;
    target.mLavDetect = null;
    target.mTvTip = null;
    target.tvCurrentUser = null;
    target.mCvAnimation = null;
    target.mTvChangeInfo = null;
    target.mTvRefreshInfo = null;
    target.mCivAvatar = null;
    target.mTvSex = null;
    target.mTvAge = null;
    target.mTvHand = null;
    target.mTvHeight = null;
    target.mTvWeight = null;
    target.vEcg = null;
    target.vPpg = null;

    // The anonymous handlers capture target, so they are detached and the views no longer reach
    // the fragment through them.
    viewFragmentDetectOnstartTvChangeInfo.setOnClickListener(null);
    viewFragmentDetectOnstartTvChangeInfo = null;
    viewFragmentDetectOnstartTvRefreshInfo.setOnClickListener(null);
    viewFragmentDetectOnstartTvRefreshInfo = null;
    viewFragmentDetectOnstartRbLeftHand.setOnClickListener(null);
    viewFragmentDetectOnstartRbLeftHand = null;
    viewFragmentDetectOnstartRbRightHand.setOnClickListener(null);
    viewFragmentDetectOnstartRbRightHand = null;
  }
}
