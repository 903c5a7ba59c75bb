/*
 * Binds a SupportDeviceAdapter holder's banner image, device name and description to the views
 * with matching ids in a card, and unbind clears all three fields and the stored target so the
 * holder no longer points at the card's views.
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

public class SupportDeviceAdapter$SupportViewHolder_ViewBinding implements Unbinder {
    private SupportDeviceAdapter.SupportViewHolder target;

    @UiThread
    public SupportDeviceAdapter$SupportViewHolder_ViewBinding(SupportDeviceAdapter.SupportViewHolder target,
                                                              View source) {
        this.target = target;

        // Each lookup fails at bind time, naming the field in the message, when the id is not
        // found in the card.
        target.ivDeviceSupport = Utils.findRequiredViewAsType(source, R.id.iv_device_support, "field 'ivDeviceSupport'",
                ImageView.class);
        target.tvSupportDevice = Utils.findRequiredViewAsType(source, R.id.tv_support_device, "field " +
                "'tvSupportDevice'", TextView.class);
        target.tvSupportDescribe = Utils.findRequiredViewAsType(source, R.id.tv_support_describe,
                "field 'tvSupportDescribe'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupportDeviceAdapter.SupportViewHolder target = this.target;
        // A second unbind call throws, because the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivDeviceSupport = null;
        target.tvSupportDevice = null;
        target.tvSupportDescribe = null;
    }
}
