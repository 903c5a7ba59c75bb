/*
 * Feedback view callbacks for progress, empty state and error messages, with its presenter type
 * nested inside as ContactView does.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BasePresenter;
import com.study.vascular.base.BaseView;

public interface FeedbackView extends BaseView {
    void showProgress();

    void hideProgress();

    void showEmptyFeedback();

    void showFeedbackError(String message);

    abstract class FeedbackPresenter extends BasePresenter<FeedbackView> {
    }
}
