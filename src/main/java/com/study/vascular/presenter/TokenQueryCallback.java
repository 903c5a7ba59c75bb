/*
 * Bridges Parse's single-object query callback to PushTokenPresenter, holding the device token and
 * flag given at query time. done forwards through onQueried, so onQueryToken receives them with
 * the found object or the error.
 */
package com.study.vascular.presenter;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

public final class TokenQueryCallback implements GetCallback<ParseObject> {
    public final PushTokenPresenter presenter;
    public final String device;
    public final int flag;

    public TokenQueryCallback(PushTokenPresenter presenter, String token, int flags) {
        this.presenter = presenter;
        this.device = token;
        this.flag = flags;
    }

    public final void onQueried(ParseObject obj, ParseException e) {
        this.presenter.onQueryToken(this.device, this.flag, obj, e);
    }

    @Override
    public final void done(ParseObject obj, ParseException tx) {
        this.onQueried(obj, tx);
    }
}
