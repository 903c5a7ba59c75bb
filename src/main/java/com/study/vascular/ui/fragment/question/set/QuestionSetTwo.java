/*
 * A question set using title_result_problem as its title and advice_result_problem as its advice
 * string.
 */
package com.study.vascular.ui.fragment.question.set;

import android.content.Context;

import com.study.vascular.R;

import java.util.Arrays;
import java.util.List;

public class QuestionSetTwo implements QuestionSet {
    @Override
    public List<String> getOptions(Context context) {
        // Options come from a string array resolved through a numeric resource id, and
        // Arrays.asList wraps it in a fixed-size list.
        return Arrays.asList(context.getResources().getStringArray(2130903049));
    }

    @Override
    public int getIconResId() {
        return R.string.advice_result_problem;
    }

    @Override
    public int getTitle() {
        return R.string.title_result_problem;
    }
}
