package com.study.vascular.ui.fragment.question.set;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class QuestionSetThree implements QuestionSet {
    @Override
    public List<String> getOptions(Context context) {
        return Arrays.asList(context.getResources().getStringArray(2130903050));
    }

    @Override
    public int getIconResId() {
        return 2131623977;
    }

    @Override
    public int getTitle() {
        return 2131624673;
    }
}
