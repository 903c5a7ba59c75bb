/*
 * Forwards the result of a Parse background save to UserInfoPresenter2.onUserInfoSaved. The
 * ParseException is null when the save succeeded.
 */
package com.study.vascular.presenter;

import com.parse.ParseException;
import com.parse.SaveCallback;

public final class ProjectSaveCallback implements SaveCallback {
  public final UserInfoPresenter2 presenter;

  public ProjectSaveCallback(UserInfoPresenter2 presenter) {
    super();
    this.presenter = presenter;
  }

  @Override public final void done(ParseException parseException) {
    UserInfoPresenter2 presenter = this.presenter;
    presenter.onUserInfoSaved(parseException);
  }
}
