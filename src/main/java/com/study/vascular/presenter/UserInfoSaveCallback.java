/*
 * Forwards the result of a Parse background save to UserInfoPresenter4.onSaveDone. The
 * ParseException is null when the save succeeded.
 */
package com.study.vascular.presenter;

import com.parse.ParseException;
import com.parse.SaveCallback;

public final class UserInfoSaveCallback implements SaveCallback {
  public final UserInfoPresenter4 presenter;

  public UserInfoSaveCallback(UserInfoPresenter4 presenter) {
    super();
    this.presenter = presenter;
  }

  @Override public final void done(ParseException parseException) {
    UserInfoPresenter4 presenter = this.presenter;
    presenter.onSaveDone(parseException);
  }
}
