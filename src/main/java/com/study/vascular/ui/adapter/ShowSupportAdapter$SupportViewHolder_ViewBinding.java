/*
 * Binds a SupportViewHolder's name label, device icon and buy button to the views with matching
 * ids in a row, and unbind clears all three fields together with the target.
 */
package com.study.vascular.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.study.vascular.R;

public class ShowSupportAdapter$SupportViewHolder_ViewBinding implements Unbinder {
    private ShowSupportAdapter.SupportViewHolder target;

    @UiThread
    public ShowSupportAdapter$SupportViewHolder_ViewBinding(ShowSupportAdapter.SupportViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at bind time, naming the field in the message, when its id is missing
        // from the row.
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        target.ivSupportDevice = Utils.findRequiredViewAsType(source, R.id.iv_support_device, "field 'ivSupportDevice'", ImageView.class);
        target.tvBuyDevice = Utils.findRequiredViewAsType(source, R.id.tv_buy_device, "field 'tvBuyDevice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowSupportAdapter.SupportViewHolder target = this.target;
        // Calling unbind twice throws because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDeviceName = null;
        target.ivSupportDevice = null;
        target.tvBuyDevice = null;
    }
}
