/*
 * Abstract presenter that loads a questionnaire and submits it, both without arguments.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BasePresenter;

public abstract class QuestionnairePresenter extends BasePresenter<QuestionnaireView> {
    public abstract void loadQuestionnaire();

    public abstract void submitQuestionnaire();
}
