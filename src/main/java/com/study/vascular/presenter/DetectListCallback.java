/*
 * Adapts a Parse find callback to UserInfoPresenter: done passes the found list, the error and the
 * key given at construction to onUserInfoQuery, and the raw List in onFound drops the element type
 * before that call.
 */
package com.study.vascular.presenter;

import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

public final class DetectListCallback implements FindCallback<com.parse.ParseObject> {
    public final UserInfoPresenter presenter;

    public final String key;

    public DetectListCallback(UserInfoPresenter presenter, String key) {
        super();
        this.presenter = presenter;
        this.key = key;
    }

    public final void onFound(List list, ParseException e) {
        presenter.onUserInfoQuery(key, list, e);
    }

    @Override
    public final void done(List<com.parse.ParseObject> object, ParseException throwable) {
        onFound((List) object, throwable);
    }
}
