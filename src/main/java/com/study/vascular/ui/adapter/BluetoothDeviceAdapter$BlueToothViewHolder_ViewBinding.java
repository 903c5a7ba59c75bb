/*
 * Binds the row holder of BluetoothDeviceAdapter to its layout. The constructor finds
 * tv_device_name in the row view as a TextView and stores it in the holder's field, and unbind
 * sets that field back to null.
 */
package com.study.vascular.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.study.vascular.R;

public class BluetoothDeviceAdapter$BlueToothViewHolder_ViewBinding implements Unbinder {
  private BluetoothDeviceAdapter.BlueToothViewHolder target;

  @UiThread
  public BluetoothDeviceAdapter$BlueToothViewHolder_ViewBinding(
      BluetoothDeviceAdapter.BlueToothViewHolder target, View source) {
    this.target = target;

    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothDeviceAdapter.BlueToothViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceName = null;
  }
}
