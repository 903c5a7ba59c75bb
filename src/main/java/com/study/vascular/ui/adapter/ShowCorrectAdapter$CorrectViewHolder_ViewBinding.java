/*
 * Connects a CorrectViewHolder to its row: the constructor looks up the image and text views by id
 * and stores them in the holder, and unbind clears both fields and the stored target.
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

public class ShowCorrectAdapter$CorrectViewHolder_ViewBinding implements Unbinder {
    private ShowCorrectAdapter.CorrectViewHolder target;

    @UiThread
    public ShowCorrectAdapter$CorrectViewHolder_ViewBinding(ShowCorrectAdapter.CorrectViewHolder target, View source) {
        this.target = target;

        // Fails at bind time, naming the field in the message, when the id is not found in the
        // row.
        target.ivCorrectImg = Utils.findRequiredViewAsType(source, R.id.iv_correct_img, "field 'ivCorrectImg'", ImageView.class);
        target.tvCorrectIns = Utils.findRequiredViewAsType(source, R.id.tv_correct_ins, "field 'tvCorrectIns'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowCorrectAdapter.CorrectViewHolder target = this.target;
        // A second unbind call throws, since the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCorrectImg = null;
        target.tvCorrectIns = null;
    }
}
