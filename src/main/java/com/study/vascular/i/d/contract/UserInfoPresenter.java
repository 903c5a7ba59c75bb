/*
 * Abstract presenter typed to RequestView that loads user info from a UserInfoBean passed in.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BasePresenter;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.callback.RequestView;

public abstract class UserInfoPresenter extends BasePresenter<RequestView> {
    public abstract void loadUserInfo(UserInfoBean userInfoBean);
}
