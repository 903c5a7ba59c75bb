/*
 * Binds DetectErrorFragment's six view fields to the matching views in the inflated layout. unbind
 * reverses this by nulling every field and may be called only once per binding.
 */
package com.study.vascular.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.study.vascular.R;

public class DetectErrorFragment_ViewBinding implements Unbinder {
  private DetectErrorFragment target;

  @UiThread
  public DetectErrorFragment_ViewBinding(DetectErrorFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // its error message uses the quoted field description.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.redetect_iv_picture, "field 'mImageView'", ImageView.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.redetect_tv_tip, "field 'mTip'", TextView.class);
    target.showError = Utils.findRequiredViewAsType(source, R.id.show_error, "field 'showError'", TextView.class);
    target.showCorrectTest = Utils.findRequiredViewAsType(source, R.id.show_correct_test, "field 'showCorrectTest'", TextView.class);
    target.redetectView = Utils.findRequiredViewAsType(source, R.id.redetect_btn_confirm, "field 'redetectView'", Button.class);
    target.lavResult = Utils.findRequiredViewAsType(source, R.id.lav_result, "field 'lavResult'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetectErrorFragment target = this.target;
    // A second unbind throws, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // fragment.
    this.target = null;

    target.mImageView = null;
    target.mTip = null;
    target.showError = null;
    target.showCorrectTest = null;
    target.redetectView = null;
    target.lavResult = null;
  }
}
