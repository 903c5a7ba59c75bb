/*
 * ButterKnife view binding for FriendFragment: it binds the friend RecyclerView and routes clicks
 * on the add button to onClickView through a debouncing listener, which drops a rapid repeat
 * click. unbind clears the field, removes the listener and may run only once.
 */
package com.study.vascular.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.study.vascular.R;

public class FriendFragment_ViewBinding implements Unbinder {
  private FriendFragment target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View addFriendsView;

  @UiThread
  public FriendFragment_ViewBinding(final FriendFragment target, View source) {
    this.target = target;

    View view;
    target.mRlvFriends = Utils.findRequiredViewAsType(source, R.id.rlv_friends, "field 'mRlvFriends'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_friends, "method 'onClickView'");
    addFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvFriends = null;

    addFriendsView.setOnClickListener(null);
    addFriendsView = null;
  }
}
