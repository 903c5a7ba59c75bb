/*
 * Connects QuestionnaireActivity's annotated view fields to views in the given layout and routes
 * clicks on the last and next question buttons to onViewClick. The constructor looks up each id
 * and casts the view to the field's type; lookups throw if a view is missing or of another type.
 * unbind reverses this by clearing every field and both click listeners, and it can run only once.
 */
package com.study.vascular.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.study.vascular.R;
import com.study.vascular.ui.view.QuestionListView;
import com.study.vascular.ui.view.QuestionScoreView;

public class QuestionnaireActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null to mark the bindings as cleared.
     */
    private QuestionnaireActivity target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View viewLastQuestion;
    private View viewNextQuestion;

    @UiThread
    public QuestionnaireActivity_ViewBinding(final QuestionnaireActivity target, View source) {
        this.target = target;

        View view;
        target.mTvQuestionnaireTitle = Utils.findRequiredViewAsType(source, R.id.textview_questionnaire_title, "field 'mTvQuestionnaireTitle'", TextView.class);
        target.mTvQuestionnaireDescription = Utils.findRequiredViewAsType(source, R.id.textview_questionnaire_description, "field 'mTvQuestionnaireDescription'", TextView.class);
        target.mTvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.textview_question_title, "field 'mTvQuestionTitle'", TextView.class);
        target.mTvQuestionType = Utils.findRequiredViewAsType(source, R.id.textview_question_type, "field 'mTvQuestionType'", TextView.class);
        target.mTvQuestionPrompt = Utils.findRequiredViewAsType(source, R.id.textview_question_prompt, "field 'mTvQuestionPrompt'", TextView.class);
        target.mLvQuestion = Utils.findRequiredViewAsType(source, R.id.listview_question, "field 'mLvQuestion'", QuestionListView.class);
        target.mViewScore = Utils.findRequiredViewAsType(source, R.id.view_score, "field 'mViewScore'", QuestionScoreView.class);
        // One lookup serves both as the field value and as the view that receives the click
        // listener.
        view = Utils.findRequiredView(source, R.id.textview_last_question, "field 'mBtnLastQuestion' and method 'onViewClick'");
        target.mBtnLastQuestion = Utils.castView(view, R.id.textview_last_question, "field 'mBtnLastQuestion'", TextView.class);
        viewLastQuestion = view;
        // The debouncing listener filters rapid repeat clicks, so a quick double tap does not save
        // and advance twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_next_question, "field 'mBtnNextQuestion' and method 'onViewClick'");
        target.mBtnNextQuestion = Utils.castView(view, R.id.textview_next_question, "field 'mBtnNextQuestion'", TextView.class);
        viewNextQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.lvAnswer = Utils.findRequiredViewAsType(source, R.id.choice_list, "field 'lvAnswer'", QuestionListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionnaireActivity target = this.target;
        // A second call to unbind throws because the target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvQuestionnaireTitle = null;
        target.mTvQuestionnaireDescription = null;
        target.mTvQuestionTitle = null;
        target.mTvQuestionType = null;
        target.mTvQuestionPrompt = null;
        target.mLvQuestion = null;
        target.mViewScore = null;
        target.mBtnLastQuestion = null;
        target.mBtnNextQuestion = null;
        target.lvAnswer = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // listeners.
        viewLastQuestion.setOnClickListener(null);
        viewLastQuestion = null;
        viewNextQuestion.setOnClickListener(null);
        viewNextQuestion = null;
    }
}
