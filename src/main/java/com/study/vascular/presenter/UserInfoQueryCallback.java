/*
 * Bridges Parse's single-object query callback to UserInfoPresenter, keeping the goal value
 * (stored as flag) and the study id given when the query started. done routes through onQueried to
 * onUserInfoFetched, which receives them with the found object or the error.
 */
package com.study.vascular.presenter;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

public final class UserInfoQueryCallback implements GetCallback<ParseObject> {
    public final UserInfoPresenter presenter;
    public final int flag;
    public final String userStudyId;

    public UserInfoQueryCallback(UserInfoPresenter presenter, int flag, String userStudyId) {
        this.presenter = presenter;
        this.flag = flag;
        this.userStudyId = userStudyId;
    }

    public final void onQueried(ParseObject object, ParseException e) {
        this.presenter.onUserInfoFetched(this.flag, this.userStudyId, object, e);
    }

    @Override
    public final void done(ParseObject object, ParseException throwable) {
        this.onQueried(object, throwable);
    }
}
