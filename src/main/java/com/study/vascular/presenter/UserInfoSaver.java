/*
 * Variant of UserInfoPresenter4 that, in the onObjectReady hook, adds agreement versions through
 * UserInfoManager to the object passed to the hook.
 */
package com.study.vascular.presenter;

import com.parse.ParseObject;
import com.study.vascular.manager.UserInfoManager;

public class UserInfoSaver extends UserInfoPresenter4 {

    @Override
    protected void onObjectReady(ParseObject parseObject) {
        UserInfoManager.getInstance().putAgreementVersions(parseObject);
    }
}
