/*
 * Forwards the outcome of a background save to PushTokenPresenter.onTokenSaved, where a null
 * exception means success.
 */
package com.study.vascular.presenter;

import com.parse.ParseException;
import com.parse.SaveCallback;

public final class TokenSaveCallback implements SaveCallback {
    public final PushTokenPresenter presenter;

    public TokenSaveCallback(PushTokenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void done(ParseException e) {
        this.presenter.onTokenSaved(e);
    }
}
