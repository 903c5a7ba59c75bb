/*
 * Binds the single RecyclerView of a StandardDetectFragment from its layout and clears it on
 * unbind. The constructor resolves rlv_show_correct as a required RecyclerView. unbind drops its
 * target first, so a second call throws IllegalStateException, and then nulls the field.
 */
package com.study.vascular.ui.fragment.question;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.study.vascular.R;

public class StandardDetectFragment_ViewBinding implements Unbinder {
    private StandardDetectFragment target;

    @UiThread
    public StandardDetectFragment_ViewBinding(StandardDetectFragment target, View source) {
        this.target = target;

        target.rlvShowCorrect = Utils.findRequiredViewAsType(source, R.id.rlv_show_correct, "field 'rlvShowCorrect'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StandardDetectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvShowCorrect = null;
    }
}
