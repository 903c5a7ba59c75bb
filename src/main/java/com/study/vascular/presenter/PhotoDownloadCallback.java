/*
 * Adapts Parse's data-download callback to UserInfoPresenter. It holds the user record and flag
 * captured when the download started, so onPhotoDownloaded receives them together with the
 * downloaded bytes and any error.
 */
package com.study.vascular.presenter;

import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.study.vascular.persistence.bean.UserInfoBean;

public final class PhotoDownloadCallback implements GetDataCallback {
    public final UserInfoPresenter presenter;
    public final UserInfoBean userInfo;
    public final int flag;

    public PhotoDownloadCallback(
            UserInfoPresenter presenter, UserInfoBean userInfo, int flag) {
        this.presenter = presenter;
        this.userInfo = userInfo;
        this.flag = flag;
    }

    @Override
    public final void done(byte[] bs, ParseException px) {
        this.presenter.onPhotoDownloaded(this.userInfo, this.flag, bs, px);
    }
}
