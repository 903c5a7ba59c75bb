/*
 * Forwards the result of a Parse get-first query to UserInfoPresenter4.onQueryDone. The
 * presenter's onQueryDone handles a null object by checking the exception's code.
 */
package com.study.vascular.presenter;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

public final class UserQueryCallback implements GetCallback<ParseObject> {
  public final UserInfoPresenter4 presenter;

  public UserQueryCallback(UserInfoPresenter4 presenter) {
    super();
    this.presenter = presenter;
  }

  public final void onQueryDone(ParseObject parseObject, ParseException parseException) {
    UserInfoPresenter4 presenter = this.presenter;
    presenter.onQueryDone(parseObject, parseException);
  }

  /**
   * Parse calls done when the query completes; the result is passed through unchanged.
   */
  @Override public final void done(ParseObject object, ParseException throwable) {
    onQueryDone(object, throwable);
  }
}
