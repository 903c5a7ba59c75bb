/*
 * Butter Knife binding for BindPhoneFragment. The constructor finds seven views in the inflated
 * layout and assigns them to the fragment's fields. It wires the next button, the delete icon, the
 * agreement text and the tick icon to onViewClicked through debouncing listeners. unbind clears
 * the fields and detaches those four listeners, and it may be called only once.
 */
package com.study.vascular.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.study.vascular.R;

public class BindPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it becomes null after unbind.
   */
  private BindPhoneFragment target;

  /**
   * The four clickable views are held separately so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View viewBtnNext;

  private View viewIvTipsBind;

  private View viewIvDelete;

  private View viewTvTipsBind;

  @UiThread
  public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field and method when the view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    viewBtnNext = view;
    // All four listeners forward to the same onViewClicked, which branches on the view id.
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text field and the plain labels get no listener, so they use the typed lookup directly.
    target.mEtPhoneNumChange = Utils.findRequiredViewAsType(source, R.id.et_phone_num_change, "field 'mEtPhoneNumChange'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPhoneNumChange = Utils.findRequiredViewAsType(source, R.id.tv_phone_num_change, "field 'mTvPhoneNumChange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tips_bind, "field 'mTvTipsBind' and method 'onViewClicked'");
    target.mTvTipsBind = Utils.castView(view, R.id.tv_tips_bind, "field 'mTvTipsBind'", TextView.class);
    viewTvTipsBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tips_bind, "field 'mIvTipsBind' and method 'onViewClicked'");
    target.mIvTipsBind = Utils.castView(view, R.id.iv_tips_bind, "field 'mIvTipsBind'", ImageView.class);
    viewIvTipsBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlChangeTips = Utils.findRequiredViewAsType(source, R.id.ll_change_tips, "field 'mLlChangeTips'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneFragment target = this.target;
    // Throws on a second call, because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNext = null;
    target.mEtPhoneNumChange = null;
    target.mIvDelete = null;
    target.mTvPhoneNumChange = null;
    target.mTvTipsBind = null;
    target.mIvTipsBind = null;
    target.mLlChangeTips = null;

    // Listeners are detached so these views no longer call into the unbound fragment.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewIvTipsBind.setOnClickListener(null);
    viewIvTipsBind = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewTvTipsBind.setOnClickListener(null);
    viewTvTipsBind = null;
  }
}
