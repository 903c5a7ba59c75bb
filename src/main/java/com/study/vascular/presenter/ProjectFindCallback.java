/*
 * Adapts a Parse find query's completion to DetectQueryPresenter. It stores the presenter, an int
 * code and a project code when constructed. When the query finishes, it forwards these, the result
 * list and any ParseException to onDetectResult.
 */
package com.study.vascular.presenter;

import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

public final class ProjectFindCallback implements FindCallback<com.parse.ParseObject> {
  public final DetectQueryPresenter presenter;

  public final int code;

  public final String projectCode;

  public ProjectFindCallback(DetectQueryPresenter presenter, int code, String projectCode) {
    super();
    this.presenter = presenter;
    this.code = code;
    this.projectCode = projectCode;
  }

  public final void onFindDone(List list, ParseException parseException) {
    DetectQueryPresenter presenter = this.presenter;
    int code = this.code;
    String projectCode = this.projectCode;
    presenter.onDetectResult(code, projectCode, list, parseException);
  }

  /**
   * Parse calls done when the query completes; the typed list is passed on as a raw List.
   */
  @Override public final void done(List<com.parse.ParseObject> object, ParseException throwable) {
    onFindDone((List)object, throwable);
  }
}
