/*
 * Collects a name, birth date, height, weight and sex, builds one user record from them and hands
 * it to the user-info presenter, which answers through the empty-state callbacks. The type read in
 * readIntent decides two things: the flag stored in the record, and what happens after a
 * successful save. A family member is only stored locally, while the account holder becomes the
 * current user and the app moves on to the main screen. In both cases the record is then sent to
 * the research uploader and the screen closes.
 */
package com.study.vascular.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.callback.EmptyStateView;
import com.study.vascular.dao.UserInfoStore;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.network.HiResearchUploader;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.presenter.UserInfoPresenter2;
import com.study.vascular.utils.DateUtils;
import com.study.vascular.utils.IntentUtils;
import com.study.vascular.utils.ToastUtils;

import java.util.UUID;

/**
 * 个人信息录入：加入研究后填写本人信息（type 1），或添加家人（type 2）
 */
public class InputInfoActivity extends BaseActivity implements EmptyStateView {
    public static final int TYPE_SELF = 1;
    public static final int TYPE_FAMILY = 2;

    /**
     * Stays the account holder when the intent carries no type extra.
     */
    private int type = TYPE_SELF;
    /**
     * Kept between onSaveClicked and onHideEmpty so the success callback stores and uploads the
     * same record that was sent to the presenter; it is null until the first valid save.
     */
    private UserInfoBean userInfo;
    private UserInfoPresenter2 infoPresenter;
    private EditText mEtName;
    private EditText mEtBirthday;
    private EditText mEtHeight;
    private EditText mEtWeight;
    private RadioButton mRbMale;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, InputInfoActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_info;
    }

    @Override
    protected void readIntent(Intent intent) {
        if (intent != null) {
            type = intent.getIntExtra("type", TYPE_SELF);
        }
        // Registered through addPresenter; onSaveClicked relies on this field being set.
        infoPresenter = new UserInfoPresenter2();
        addPresenter(infoPresenter);
    }

    @Override
    protected void initView() {
        mEtName = findViewById(R.id.et_name);
        mEtBirthday = findViewById(R.id.et_birthday);
        mEtHeight = findViewById(R.id.et_height);
        mEtWeight = findViewById(R.id.et_weight);
        mRbMale = findViewById(R.id.rb_male);
        findViewById(R.id.tv_save).setOnClickListener(this::onSaveClicked);
    }

    @Override
    protected void onSaveClicked(View v) {
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(getString(R.string.nick_name_null));
            return;
        }
        String birthDate = mEtBirthday.getText().toString().trim();
        // Only the shape yyyy-MM-dd is checked: 1990-05-17 passes and 1990-5-17 fails, but month
        // and day are not range-checked, so 1990-13-40 also passes the pattern.
        if (!birthDate.matches("\\d{4}-\\d{2}-\\d{2}")) {
            ToastUtils.showToast(getString(R.string.birthday_format));
            return;
        }
        userInfo = new UserInfoBean();
        // Every save gets a fresh random account id, so saving twice produces two distinct
        // records.
        userInfo.setAccountId(UUID.randomUUID().toString());
        userInfo.setUserStudyId(UserInfoManager.getInstance().getUserStudyId());
        userInfo.setUsername(name);
        // Flag 1 marks a family member and 0 the account holder.
        userInfo.setFlag(type == TYPE_FAMILY ? 1 : 0);
        userInfo.setEffective(1);
        userInfo.setSex(mRbMale.isChecked() ? 1 : 0);
        userInfo.setBirthDate(birthDate);
        userInfo.setAge(DateUtils.getAge(birthDate));
        // A blank or non-numeric height becomes 170 and weight becomes 60, so these two fields
        // never block a save.
        userInfo.setHeight(parseInt(mEtHeight, 170));
        userInfo.setBodyweight(parseInt(mEtWeight, 60));
        userInfo.setTime(System.currentTimeMillis());
        showLoading();
        infoPresenter.saveUserInfo(userInfo);
    }

    /**
     * Parses the trimmed text as a whole number; anything Integer.parseInt rejects, such as an
     * empty field or 65.5, yields the given default.
     */
    private static int parseInt(EditText editText, int defaultValue) {
        try {
            return Integer.parseInt(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 保存到 Parse 成功
     */
    @Override
    public void onHideEmpty() {
        LogUtils.i(TAG, "onHideEmpty type " + type);
        hideLoading();
        if (type == TYPE_FAMILY) {
            // A family member is only persisted asynchronously with no completion callback; the
            // current user and study id are left as they were.
            UserInfoStore.getInstance().saveAsync(userInfo, null);
        } else {
            // The study id is written back from the record, which copied it from the manager in
            // onSaveClicked.
            UserInfoManager.getInstance().setUserStudyId(userInfo.getUserStudyId());
            UserInfoManager.getInstance().setUserInfo(userInfo);
            IntentUtils.startActivity(this, MainActivity.class);
        }
        // Runs for both types once the branch above is done, just before the screen closes.
        HiResearchUploader.getInstance().updateUserInfoOnly(userInfo, true);
        finish();
    }

    /**
     * Both failure callbacks keep the screen open with the entered values so the user can tap save
     * again.
     */
    @Override
    public void onShowEmpty() {
        hideLoading();
        showErrorMessage("个人信息保存失败，请重试");
    }

    @Override
    public void onRefresh() {
        hideLoading();
        showErrorMessage("个人信息保存失败");
    }
}
