/*
 * Screen shell that sets the friends and family title and places a new FriendFragment into the
 * fl_friend container.
 */
package com.study.vascular.ui.activity;

import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.ui.fragment.FriendFragment;

/**
 * 亲友账号：承载 FriendFragment
 */
public class FriendActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.friends_family_account));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_friend, new FriendFragment()).commit();
    }
}
