package com.study.vascular.ui.activity;

import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.callback.TextCallback;
import com.study.vascular.dao.UserInfoStore;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.model.EventBusBean;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.ui.fragment.BindPhoneFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号：承载 BindPhoneFragment，保存输入的号码
 */
public class BindPhoneActivity extends BaseActivity implements TextCallback {

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.bind_phone));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_bind_phone, BindPhoneFragment.newInstance(1)).commit();
    }

    @Override
    public void onText(String text) {
        UserInfoBean userInfo = UserInfoStore.getInstance().getUserInfo();
        if (userInfo != null) {
            userInfo.setPhoneNumber(text);
            UserInfoManager.getInstance().setUserInfo(userInfo);
        }
        EventBus.getDefault().post(new EventBusBean(6));
        finish();
    }
}
