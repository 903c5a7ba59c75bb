/*
 * Abstract base that only fixes the presenter's view type to UploadCallback and adds no members.
 */
package com.study.vascular.presenter;

import com.study.vascular.base.BasePresenter;
import com.study.vascular.dbcallback.UploadCallback;

public abstract class BaseArticlePresenter extends BasePresenter<UploadCallback> {

}
