/*
 * Binds the activity's view fields to views found in the source layout and routes clicks on the
 * last and next buttons to onViewClick; unbind undoes this. The constructor uses the required-view
 * lookups, which throw when an id is missing or the view has a different type. The fields must be
 * bound before the activity reads them and are null after unbind.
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

public class ResidentQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; null afterwards marks the bindings as cleared.
   */
  private ResidentQuestionActivity activity;

  /**
   * The two button views are kept so unbind can remove their click listeners.
   */
  private View mBtnLastQuestionView;
  private View mBtnNextQuestionView;

  @UiThread
  public ResidentQuestionActivity_ViewBinding(ResidentQuestionActivity activity, View source) {
    this.activity = activity;

    activity.mTvQuestionnaireTitle = Utils.findRequiredViewAsType(source, R.id.tv_questionnaire_title, "field 'mTvQuestionnaireTitle'", TextView.class);
    activity.mTvQuestionnaireDescription = Utils.findRequiredViewAsType(source, R.id.tv_questionnaire_description, "field 'mTvQuestionnaireDescription'", TextView.class);
    activity.mTvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'mTvQuestionTitle'", TextView.class);
    activity.mTvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'mTvQuestionType'", TextView.class);
    activity.mTvQuestionPrompt = Utils.findRequiredViewAsType(source, R.id.tv_question_prompt, "field 'mTvQuestionPrompt'", TextView.class);
    activity.mLvQuestion = Utils.findRequiredViewAsType(source, R.id.lv_question, "field 'mLvQuestion'", QuestionListView.class);
    activity.mViewScore = Utils.findRequiredViewAsType(source, R.id.view_score, "field 'mViewScore'", QuestionScoreView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_last_question, "field 'mBtnLastQuestion' and method 'onViewClick'");
    activity.mBtnLastQuestion = Utils.castView(view, R.id.btn_last_question, "field 'mBtnLastQuestion'", TextView.class);
    mBtnLastQuestionView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a double tap does not move two questions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_question, "field 'mBtnNextQuestion' and method 'onViewClick'");
    activity.mBtnNextQuestion = Utils.castView(view, R.id.btn_next_question, "field 'mBtnNextQuestion'", TextView.class);
    mBtnNextQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClick(v);
      }
    });
    activity.lvAnswer = Utils.findRequiredViewAsType(source, R.id.lv_answer, "field 'lvAnswer'", QuestionListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResidentQuestionActivity activity = this.activity;
    // A second unbind throws instead of clearing fields twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mTvQuestionnaireTitle = null;
    activity.mTvQuestionnaireDescription = null;
    activity.mTvQuestionTitle = null;
    activity.mTvQuestionType = null;
    activity.mTvQuestionPrompt = null;
    activity.mLvQuestion = null;
    activity.mViewScore = null;
    activity.mBtnLastQuestion = null;
    activity.mBtnNextQuestion = null;
    activity.lvAnswer = null;

    // Removing the listeners stops the views from holding a reference to the activity through
    // them.
    mBtnLastQuestionView.setOnClickListener(null);
    mBtnLastQuestionView = null;
    mBtnNextQuestionView.setOnClickListener(null);
    mBtnNextQuestionView = null;
  }
}
