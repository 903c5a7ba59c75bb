/*
 * Returns a new question set for types 3, 4 and 5, and null for any other type, which callers must
 * check.
 */
package com.study.vascular.ui.fragment.question.set;

public final class QuestionSetFactory {
    public static QuestionSet create(int type) {
        switch (type) {
            case 3:
                return new QuestionSetOne();
            case 4:
                return new QuestionSetTwo();
            case 5:
                return new QuestionSetThree();
            default:
                return null;
        }
    }
}
