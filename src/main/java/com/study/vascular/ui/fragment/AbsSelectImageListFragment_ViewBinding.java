/*
 * Butter Knife binding for AbsSelectImageListFragment: the constructor finds the add button and
 * the image row in the given view, stores them in the fragment's fields, and routes add-button
 * clicks to onViewClicked, while unbind reverses all of it.
 */
package com.study.vascular.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.study.vascular.R;

public class AbsSelectImageListFragment_ViewBinding implements Unbinder {
  private AbsSelectImageListFragment target;

  private View viewIvAdd;

  @UiThread
  public AbsSelectImageListFragment_ViewBinding(final AbsSelectImageListFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the view is missing, with a message naming the field and
    // method.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    // Kept so unbind can detach the click listener after the fragment's field is nulled.
    viewIvAdd = view;
    // DebouncingOnClickListener drops repeated clicks delivered in quick succession before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutImages = Utils.findRequiredViewAsType(source, R.id.layout_images, "field 'mLayoutImages'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsSelectImageListFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAdd = null;
    target.mLayoutImages = null;

    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
  }
}
