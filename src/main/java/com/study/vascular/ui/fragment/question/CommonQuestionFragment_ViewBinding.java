/*
 * Wires the three views of a CommonQuestionFragment from its inflated layout and later releases
 * them. The constructor looks up each id in source and assigns the view to the fragment's matching
 * field as the given type. unbind clears those fields and its own target reference.
 */
package com.study.vascular.ui.fragment.question;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.study.vascular.R;

public class CommonQuestionFragment_ViewBinding implements Unbinder {
    private CommonQuestionFragment target;

    @UiThread
    public CommonQuestionFragment_ViewBinding(CommonQuestionFragment target, View source) {
        this.target = target;

        target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
        target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
        target.rlvQuestionAdvice = Utils.findRequiredViewAsType(source, R.id.rlv_question_advice, "field 'rlvQuestionAdvice'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonQuestionFragment target = this.target;
        // target is cleared before the fields, so a second unbind throws here instead of repeating
        // the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQuestionTitle = null;
        target.tvAdvice = null;
        target.rlvQuestionAdvice = null;
    }
}
