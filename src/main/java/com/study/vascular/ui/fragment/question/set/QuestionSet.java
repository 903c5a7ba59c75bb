/*
 * Supplies a question page's option strings, its advice string id and its title string id.
 */
package com.study.vascular.ui.fragment.question.set;

import android.content.Context;

import java.util.List;

public interface QuestionSet {
    List<String> getOptions(Context context);

    int getIconResId();

    int getTitle();
}
