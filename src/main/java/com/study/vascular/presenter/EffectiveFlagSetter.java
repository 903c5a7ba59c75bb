/*
 * Subclass hook that writes effective = 2 into the ready Parse object.
 */
package com.study.vascular.presenter;

import com.parse.ParseObject;

public class EffectiveFlagSetter extends UserInfoPresenter4 {

    @Override
    protected void onObjectReady(ParseObject object) {
        object.put("effective", 2);
    }
}
