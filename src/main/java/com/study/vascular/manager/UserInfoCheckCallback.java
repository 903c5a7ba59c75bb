/*
 * Adapts a Parse GetCallback to UserInfoManager: it captures the profile being checked and the
 * visibility listener, and when Parse completes the query, done forwards the result object and
 * exception with them to onUserInfoChecked.
 */
package com.study.vascular.manager;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.study.vascular.callback.VisibilityCallback;
import com.study.vascular.persistence.bean.UserInfoBean;

public final class UserInfoCheckCallback implements GetCallback<ParseObject> {
    public final UserInfoManager manager;
    public final UserInfoBean userInfo;
    public final VisibilityCallback listener;
    public UserInfoCheckCallback(UserInfoManager manager, UserInfoBean userInfo, VisibilityCallback listener) {
        this.manager = manager;
        this.userInfo = userInfo;
        this.listener = listener;
    }

    public final void onChecked(ParseObject object, ParseException e) {
        this.manager.onUserInfoChecked(this.userInfo, this.listener, object, e);
    }

    @Override
    public final void done(ParseObject object, ParseException e) {
        this.onChecked(object, e);
    }
}
