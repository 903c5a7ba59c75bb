/*
 * Adapts a Parse single-object query to DetectQueryPresenter. It passes the stored project code
 * and int code, the found object and any ParseException to onLastDetectResult. Unlike the find
 * callbacks, it takes and forwards the project code before the code.
 */
package com.study.vascular.presenter;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

public final class ProjectQueryCallback implements GetCallback<ParseObject> {
  public final DetectQueryPresenter presenter;

  public final String projectCode;

  public final int code;

  public ProjectQueryCallback(DetectQueryPresenter presenter, String projectCode, int code) {
    super();
    this.presenter = presenter;
    this.projectCode = projectCode;
    this.code = code;
  }

  public final void onQueryDone(ParseObject parseObject, ParseException parseException) {
    DetectQueryPresenter presenter = this.presenter;
    String projectCode = this.projectCode;
    int code = this.code;
    presenter.onLastDetectResult(projectCode, code, parseObject, parseException);
  }

  @Override public final void done(ParseObject object, ParseException throwable) {
    onQueryDone(object, throwable);
  }
}
