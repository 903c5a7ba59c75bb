/*
 * Looks up each view field of HomeFragment in the inflated layout and assigns it, and clears them
 * again on unbind. The constructor must run after the layout is inflated, because every lookup is
 * required. ButterKnife's required lookup throws if an ID is absent or the view is not of the
 * requested class, and the quoted field name appears in that error. After unbind, the fragment's
 * view fields are null until a new binding is built.
 */
package com.study.vascular.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.study.vascular.R;
import com.study.vascular.ui.view.CompareView;
import com.study.vascular.ui.view.QuarterView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, so the caller that creates this binding keeps it and calls
 * unbind when the fragment's view goes away.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the binding as already cleared.
   */
  private HomeFragment target;

  /**
   * Runs on the UI thread, as the annotation requires, because it touches views; source is the
   * root view whose subtree is searched for each ID.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.cvCompare = Utils.findRequiredViewAsType(source, R.id.compare_home, "field 'cvCompare'", CompareView.class);
    target.mSvHome = Utils.findRequiredViewAsType(source, R.id.sv_home, "field 'mSvHome'", ScrollView.class);
    target.mCvHomeTop = Utils.findRequiredViewAsType(source, R.id.cv_home_top, "field 'mCvHomeTop'", CardView.class);
    target.mLlCompare = Utils.findRequiredViewAsType(source, R.id.ll_home_compare, "field 'mLlCompare'", LinearLayout.class);
    target.detectTime = Utils.findRequiredViewAsType(source, R.id.tv_detect_time, "field 'detectTime'", TextView.class);
    target.tvHomePulse = Utils.findRequiredViewAsType(source, R.id.tv_home_pulse, "field 'tvHomePulse'", TextView.class);
    target.tvHomeRate = Utils.findRequiredViewAsType(source, R.id.tv_home_rate, "field 'tvHomeRate'", TextView.class);
    target.mIvCompare = Utils.findRequiredViewAsType(source, R.id.iv_home_compare, "field 'mIvCompare'", ImageView.class);
    // The field named temp receives the TextView with ID tv_most_recently; field and ID names
    // differ, so searching by either one alone will not find both.
    target.temp = Utils.findRequiredViewAsType(source, R.id.tv_most_recently, "field 'temp'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mUserName'", TextView.class);
    target.mCivAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mCivAvatar'", CircleImageView.class);
    target.mQvHome = Utils.findRequiredViewAsType(source, R.id.qv_home, "field 'mQvHome'", QuarterView.class);
    target.tvTopAdvice = Utils.findRequiredViewAsType(source, R.id.tv_home_advice, "field 'tvTopAdvice'", TextView.class);
    // tvRecentlyTotal is wired to the view with ID tv_recently_status, another pair whose names do
    // not match.
    target.tvRecentlyTotal = Utils.findRequiredViewAsType(source, R.id.tv_recently_status, "field 'tvRecentlyTotal'", TextView.class);
    target.tvResultType = Utils.findRequiredViewAsType(source, R.id.tv_result_type, "field 'tvResultType'", TextView.class);
    target.tvResultDate = Utils.findRequiredViewAsType(source, R.id.tv_result_date, "field 'tvResultDate'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.ivQuestionClose = Utils.findRequiredViewAsType(source, R.id.iv_question_close, "field 'ivQuestionClose'", ImageView.class);
    target.ivHomeFillIn = Utils.findRequiredViewAsType(source, R.id.iv_home_fill_in, "field 'ivHomeFillIn'", ImageView.class);
    target.cvQuestionnaire = Utils.findRequiredViewAsType(source, R.id.cv_home_questionnaire, "field 'cvQuestionnaire'", CardView.class);
    target.mCardDeviceMeasureTip = Utils.findRequiredViewAsType(source, R.id.cv_home_measure_tip, "field 'mCardDeviceMeasureTip'", CardView.class);
    target.tvQuestionnaireName = Utils.findRequiredViewAsType(source, R.id.tv_questionnaire_title, "field 'tvQuestionnaireName'", TextView.class);
  }

  /**
   * May be called at most once; a second call finds target already null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before nulling the views is what makes a repeated unbind fail fast
    // instead of running twice.
    this.target = null;

    // Nulling every view field leaves the fragment holding no references into the destroyed view
    // hierarchy; any later access to these fields gets null.
    target.cvCompare = null;
    target.mSvHome = null;
    target.mCvHomeTop = null;
    target.mLlCompare = null;
    target.detectTime = null;
    target.tvHomePulse = null;
    target.tvHomeRate = null;
    target.mIvCompare = null;
    target.temp = null;
    target.mUserName = null;
    target.mCivAvatar = null;
    target.mQvHome = null;
    target.tvTopAdvice = null;
    target.tvRecentlyTotal = null;
    target.tvResultType = null;
    target.tvResultDate = null;
    target.tvMore = null;
    target.ivQuestionClose = null;
    target.ivHomeFillIn = null;
    target.cvQuestionnaire = null;
    target.mCardDeviceMeasureTip = null;
    target.tvQuestionnaireName = null;
  }
}
