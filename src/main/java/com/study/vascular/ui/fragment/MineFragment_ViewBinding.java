/*
 * Binds MineFragment's four view fields and attaches one debouncing click listener to each of the
 * nine tappable views. Every listener forwards to onViewClicked, which switches on the view ID.
 * The clickable views are kept in private fields so that unbind can detach their listeners as well
 * as null the fragment's fields. Unbind must be called at most once.
 */
package com.study.vascular.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.study.vascular.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder; the view fields below exist only so unbind can remove the
 * listeners it attached.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View viewProfile;

  private View viewQuestionAdvice;

  private View viewHelp;

  private View viewAbout;

  private View viewSetting;

  private View viewBindPhone;

  private View viewLogout;

  private View viewCheckUpdate;

  private View viewVisitResults;

  /**
   * The fragment parameter is final because the anonymous listeners capture it; source must
   * already contain every listed ID, or a required lookup throws.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // One local view is reused for each lookup in turn; each result is copied into its own field
    // before the next lookup overwrites it.
    View view;
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_mine_username, "field 'mTvUserName'", TextView.class);
    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_mine_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    target.mCivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_mine_avatar, "field 'mCivAvatar'", CircleImageView.class);
    // The profile view serves as both a field and a click target, so it is found once and then
    // cast to TextView; the description names both uses for the error text.
    view = Utils.findRequiredView(source, R.id.ll_mine_profile, "field 'mLlProfile' and method 'onViewClicked'");
    target.mLlProfile = Utils.castView(view, R.id.ll_mine_profile, "field 'mLlProfile'", TextView.class);
    viewProfile = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession on any bound
    // view before calling doClick; MineFragment adds its own fast-click check after that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are click targets only, so they are found without a type cast and never
    // assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.tv_mine_question_advice, "method 'onViewClicked'");
    viewQuestionAdvice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_help, "method 'onViewClicked'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_about, "method 'onViewClicked'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_bind_phone, "method 'onViewClicked'");
    viewBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_logout, "method 'onViewClicked'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_checkupdate, "method 'onViewClicked'");
    viewCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_history, "method 'onViewClicked'");
    viewVisitResults = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws on a second call, because target is nulled on the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserName = null;
    target.mTvPhoneNumber = null;
    target.mCivAvatar = null;
    target.mLlProfile = null;

    // Removing each listener drops the anonymous listeners that hold the fragment, then the view
    // reference itself is cleared.
    viewProfile.setOnClickListener(null);
    viewProfile = null;
    viewQuestionAdvice.setOnClickListener(null);
    viewQuestionAdvice = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewBindPhone.setOnClickListener(null);
    viewBindPhone = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewCheckUpdate.setOnClickListener(null);
    viewCheckUpdate = null;
    viewVisitResults.setOnClickListener(null);
    viewVisitResults = null;
  }
}
