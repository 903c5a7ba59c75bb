/*
 * Binds the four description views of a ConnectFailureFragment and releases them again. The
 * constructor stores the fragment, then resolves tv_q_description_1 through tv_q_description_4
 * from source as EnterTextView and writes them into its fields. unbind reverses this, nulling the
 * four fields after dropping its own target reference.
 */
package com.study.vascular.ui.fragment.question;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.study.vascular.R;
import com.study.vascular.ui.view.EnterTextView;

public class ConnectFailureFragment_ViewBinding implements Unbinder {
    private ConnectFailureFragment target;

    @UiThread
    public ConnectFailureFragment_ViewBinding(ConnectFailureFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType is a required lookup, so a layout missing any of these ids fails
        // here rather than later.
        target.tvQuestionDescription1 = Utils.findRequiredViewAsType(source, R.id.tv_q_description_1, "field 'tvQuestionDescription1'", EnterTextView.class);
        target.tvQuestionDescription2 = Utils.findRequiredViewAsType(source, R.id.tv_q_description_2, "field 'tvQuestionDescription2'", EnterTextView.class);
        target.tvQuestionDescription3 = Utils.findRequiredViewAsType(source, R.id.tv_q_description_3, "field 'tvQuestionDescription3'", EnterTextView.class);
        target.tvQuestionDescription4 = Utils.findRequiredViewAsType(source, R.id.tv_q_description_4, "field 'tvQuestionDescription4'", EnterTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConnectFailureFragment target = this.target;
        // After the first unbind, target is null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQuestionDescription1 = null;
        target.tvQuestionDescription2 = null;
        target.tvQuestionDescription3 = null;
        target.tvQuestionDescription4 = null;
    }
}
