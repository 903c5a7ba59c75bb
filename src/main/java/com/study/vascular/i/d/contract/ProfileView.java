/*
 * Profile callbacks for an updated nickname and avatar, a nickname alone, and an integer gender.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BaseView;

public interface ProfileView extends BaseView {
    void onProfileUpdated(String nickname, String avatar);

    void showNickname(String nickname);

    void showGender(int gender);
}
