/*
 * Chooses the help fragment for a type: 1 gives connection failure, 2 gives standard detect, and 3
 * to 5 give a CommonQuestionFragment carrying the type. Any other value returns null, which
 * callers must handle.
 */
package com.study.vascular.ui.fragment.question;

import androidx.fragment.app.Fragment;

public final class QuestionFragmentFactory {
    public static Fragment create(int type) {
        switch (type) {
            case 1:
                return new ConnectFailureFragment();
            case 2:
                return new StandardDetectFragment();
            case 3:
                return CommonQuestionFragment.newInstance(type);
            case 4:
                return CommonQuestionFragment.newInstance(type);
            case 5:
                return CommonQuestionFragment.newInstance(type);
            default:
                return null;
        }
    }
}
