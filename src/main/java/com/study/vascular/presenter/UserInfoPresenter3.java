/*
 * Saves a user info bean asynchronously through UserInfoStore and tells the result view whether
 * the save succeeded.
 */
package com.study.vascular.presenter;

import com.study.vascular.dbcallback.DataCallback;
import com.study.vascular.dao.UserInfoStore;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.i.d.contract.ResultPresenter;
import com.study.vascular.i.d.contract.ResultView;

public class UserInfoPresenter3 extends ResultPresenter {


    public void updateUserInfo(UserInfoBean user) {

        // Both callbacks check view first because it may have detached before the save finishes.
        // Neither the saved bean nor the error is passed on to the view.
        UserInfoStore.getInstance().saveAsync(user, new DataCallback<UserInfoBean>() {
            @Override
            public void onError(Throwable throwable) {
                if (null == view) {
                    return;
                }
                view.onError();
            }

            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                if (null == view) {
                    return;
                }
                view.onSuccess();
            }
        });
    }
}
