/*
 * Lets the user view and edit a profile record (name, birthday and age, sex, height, weight, city
 * and avatar) and the worn-hand preference, then saves the record after a session check.
 * readIntent takes the UserInfoBean from the intent and creates three presenters. initView copies
 * the bean's values into fields and views. Pickers and radio buttons change the fields, and text
 * watchers on the shown values reveal the save button and mark unsaved changes. onSaveClicked
 * writes the fields back into the bean and asks for the session check; the callbacks then store
 * and upload the record, prompt a new login or show an error.
 */
package com.study.vascular.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.network.HiResearchUploader;
import com.study.vascular.sync.check.SyncManager;
import com.study.vascular.net.send.task.HandSettingTask;
import com.study.vascular.net.send.task.UserInfoTask;
import com.study.vascular.callback.RequestView;
import com.study.vascular.i.d.contract.ParseLoginHandler;
import com.study.vascular.i.d.contract.ResultView;
import com.study.vascular.i.d.contract.SignOutView;
import com.study.vascular.presenter.BannerPresenter;
import com.study.vascular.presenter.UserInfoPresenter3;
import com.study.vascular.presenter.UserInfoPresenter4;
import com.study.vascular.dialog.DialogFactory;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.model.Birthday;
import com.study.vascular.model.EventBusBean;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.utils.BitmapLoader;
import com.study.vascular.utils.ClickUtils;
import com.study.vascular.utils.DateUtils;
import com.study.vascular.utils.FileUtils;
import com.study.vascular.utils.NetworkUtils;
import com.study.vascular.utils.ReLoginUtils;
import com.study.vascular.utils.SpUtils;
import com.study.vascular.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class PersonalInfoActivity extends BaseActivity implements ResultView, RequestView, SignOutView {
    /**
     * Bean being edited. readIntent fills it, and onSaveClicked, handleCityResult and
     * replaceUserPhoto change it in place before it is stored.
     */
    private UserInfoBean userInfo;
    /**
     * Label of the chosen sex, compared with the SEX_MAN string on save. The placeholder is
     * non-empty, so it passes the refreshSaveButton check; initView replaces it through
     * restoreSexSelection.
     */
    private String sexText = "未填写";
    /**
     * All three stay -1 until parseBirthDate fills them from the bean or from today's date.
     */
    private int birthYear = -1;    // 出生年
    private int birthMonth = -1;   // 出生月
    private int birthDay = -1;     // 出生日
    /**
     * initView overwrites both defaults with the bean's weight and height.
     */
    private int weightKg = 60;      // 默认60公斤
    private int heightCm = 170;       // 默认170cm
    /**
     * Set by refreshSaveButton, onActivityResult and handleCityResult. While true, leaving goes
     * through confirmDiscard instead of finishing at once.
     */
    private boolean hasChanges = false;  // 标记是否需要保存

    /**
     * Name shown and later saved. It starts from the bean, the nickname dialog replaces it, and it
     * reaches the bean only in onSaveClicked.
     */
    private String displayName;
    /**
     * Compressed avatar returned by BitmapLoader.compressTo. It becomes the bean's photo only once
     * the session is valid, and it is deleted when changes are discarded.
     */
    private File tempPhotoFile;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.rb_male)
    RadioButton mRbMale;
    @BindView(R.id.rb_female)
    RadioButton mRbFemale;
    @BindView(R.id.rb_left)
    RadioButton mRbLeft;
    @BindView(R.id.rb_right)
    RadioButton mRbRight;

    /**
     * Destination from FileUtils.getAvatarPath; replaceUserPhoto stores it as the bean's photo
     * path.
     */
    private String newPhotoPath;

    /**
     * Login listener created by onRefresh, kept so that onFinish and onDestroy can unregister it.
     */
    private ParseLoginHandler uploadTask;
    @BindView(R.id.tv_age)
    TextView mTvAge;

    /**
     * Does nothing when user is null, so the page never starts without a bean to edit.
     */
    public static void start(Context context, UserInfoBean user, int loginType) {
        if (user == null) {
            return;
        }
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        intent.putExtra("user_info", user);
        intent.putExtra("account_type", loginType);
        context.startActivity(intent);
    }

    @Override
    public void readIntent(Intent intent) {
        // A null intent closes the page at once. Otherwise this creates the presenters the save
        // flow uses: saveController for the session check, userInfoStore to store the record, and
        // infoPresenter from onCancel.
        if (intent == null) {
            finish();
            return;
        }
        userInfo = intent.getParcelableExtra("user_info");
        intent.getIntExtra("account_type", 0);
        infoPresenter = new UserInfoPresenter3();
        addPresenter(infoPresenter);
        userInfoStore = new UserInfoPresenter4();
        addPresenter(userInfoStore);
        saveController = new BannerPresenter();
        addPresenter(saveController);
    }

    /**
     * 更新保存按钮状态
     */
    private void refreshSaveButton(boolean isName) {
        // Called by FormTextWatcher on every change to the age, height, weight or name text, and
        // by the sex radio buttons. Nothing happens while sex, age, height or weight is blank;
        // otherwise the save button appears and hasChanges is set. Every call except one from the
        // name watcher also sets photoChanged, which onSuccess reads to send
        // updateUserInfoOnly(userInfo, true).
        if (TextUtils.isEmpty(sexText) || mTvAge.getText().length() <= 0
                || mTvHeight.getText().length() <= 0
                || mTvWeight.getText().length() <= 0) {
            return;
        }
        mTvSave.setVisibility(View.VISIBLE);
        hasChanges = true;
        if (!isName) {
            photoChanged = true;
        }
    }

    /**
     * 删除临时文件
     */
    private void deleteTempFile() {
        // Only handleImage creates this file, so a null here means no image was picked.
        if (tempPhotoFile == null) {
            return;
        }
        boolean deleted = tempPhotoFile.delete();
        if (deleted) {
            LogUtils.i(logTag, "新头像文件删除成功");
        }
    }


    @Override
    protected void onSaveClicked(final View v) {
        // A repeated tap caught by ClickUtils, or a missing network, ends the save here before
        // loading is shown.
        if (ClickUtils.getInstance().isFastClick(v)) {
            return;
        }

        if (NetworkUtils.isNetworkUnavailable(this)) {
            return;
        }

        // Copies every edited field into the bean. The birth date is rebuilt with month and day
        // padded to two digits, e.g. 1990, 3, 7 gives "1990-03-07", which parseBirthDate can split
        // again and from which the age is computed.
        userInfo.setEffective(1);
        userInfo.setBirthDate(birthYear + "-" + String.format("%02d", birthMonth)
                + "-" + String.format("%02d", birthDay));
        userInfo.setHeight(heightCm);
        userInfo.setBodyweight(weightKg);
        userInfo.setUsername(displayName);
        userInfo.setAge(DateUtils.getAge(userInfo.getBirthDate()));
        // Any sex label other than SEX_MAN is saved as 0.
        if (sexText.equals(getString(R.string.SEX_MAN))) {
            userInfo.setSex(1);
        }else{
            userInfo.setSex(0);
        }
        // The save continues only through the callbacks below, where onSessionValid stores the
        // record. onSuccess, onError, onRetry or onSessionInvalid hides loading again.
        showLoading();
        saveController.validateSession();
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void initView() {
        setTitleText(getString(R.string.PERSONAL_INFORMATION));
        setRightButton(R.string.SAVE, false);
        displayName = getUsername();
        mTvName.setText(displayName);
        LogUtils.d(logTag, " mBean mUserInfo " + userInfo);

        // The birth fields must be parsed before updateAgeText formats them.
        parseBirthDate();
        updateAgeText();

        restoreSexSelection();

        restoreHandSelection();

        heightCm = userInfo.getHeight();

        mTvHeight.setText(MessageFormat.format("{0}cm", heightCm));

        weightKg = userInfo.getBodyweight();

        mTvWeight.setText(weightKg + "kg");

        String userPhotoPath = userInfo.getUserPhoto();
        LogUtils.d(logTag, " initView userPhoto " + userPhotoPath);
        // An empty photo path keeps the layout's default image. A path that fails to decode falls
        // back to ic_photo.
        if (!TextUtils.isEmpty(userPhotoPath)) {
            Bitmap avatarBitmap = BitmapLoader.decodeFile(userPhotoPath);
            LogUtils.i(logTag, " initView bitmap " + avatarBitmap);
            if (avatarBitmap != null) {
                mCivAvatar.setImageBitmap(avatarBitmap);
            } else {
                mCivAvatar.setImageResource(R.drawable.ic_photo);
            }
        }
        // Only records with flag 0 show the city row; for any other flag the row and its divider
        // are hidden.
        boolean phone = userInfo.getFlag() == 0;
        if (!phone) {
            findViewById(R.id.ll_city).setVisibility(View.GONE);
            findViewById(R.id.v_line).setVisibility(View.GONE);
        } else {
            llCity.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
            if (userInfo.getCity() == null || userInfo.getCity().isEmpty()) {
                mTvCity.setText(R.string.set_city_information);
                // setCompoundDrawablesRelative uses the drawable's existing bounds, so they are
                // set to its minimum size first. The drawable goes in the end slot: set_failure
                // while no city is set, right_one once province and city are known.
                Drawable leftDrawable = getDrawable(R.drawable.set_failure);
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(),
                        leftDrawable.getMinimumHeight());
                mTvCity.setCompoundDrawablesRelative(null, null, leftDrawable, null);
            } else {
                mTvCity.setText(userInfo.getProvince() + "/" + userInfo.getCity());
                Drawable leftDrawable = getDrawable(R.drawable.right_one);
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(),
                        leftDrawable.getMinimumHeight());
                mTvCity.setCompoundDrawablesRelative(null, null, leftDrawable, null);
            }
        }
    }




    @Override
    public void onConfirm() {
        showProgress();
    }

    @Override
    public void onCancel() {
        // Hands the bean to infoPresenter.updateUserInfo, including any fields onSaveClicked has
        // already copied in.
        infoPresenter.updateUserInfo(userInfo);
    }

    @Override
    public void onRetry() {
        hideLoading();
        showErrorMessage("个人信息保存失败，请重试");
    }

    @Override
    public void onRefresh() {
        // Waits for a login before storing again. onFinish unregisters this handler and calls
        // loadUserInfo again with the same bean; finishAndUnregister shows the re-login dialog
        // after the base cleanup.
        uploadTask = new ParseLoginHandler(this) {
            @Override
            public void finishAndUnregister() {
                super.finishAndUnregister();
                showProgress();
            }

            @Override
            public void onFinish() {
                uploadTask.unregister();
                LogUtils.i(PersonalInfoActivity.this.logTag, "ParseUser 登录成功" + " mUploadState ");
                userInfoStore.loadUserInfo(userInfo);
            }
        };
        uploadTask.startListening();
    }

    @Override
    public void onError() {
        LogUtils.i("mLogTag", "onSaveUserFail");
        hideLoading();
        showErrorMessage("个人信息保存失败");
    }

    @Override
    public void onSuccess() {
        // Runs once the record has been stored. The shared UserInfoManager copy is replaced and
        // event 6 posted only when the edited account is the current one. Records with flag 0 also
        // post event 5 and go to a supported device. The page closes in every case.
        ToastUtils.showLongToast("保存成功");
        if (getAccountId().equals(UserInfoManager.getInstance().getAccountId())) {
            UserInfoManager.getInstance().setUserInfo(userInfo);
            EventBus.getDefault().post(new EventBusBean(6));
        }
        if (userInfo.getFlag() == 0) {
            EventBus.getDefault().post(new EventBusBean(5));
            uploadUserInfo();
        }
        if (photoChanged) {
            HiResearchUploader.getInstance().updateUserInfoOnly(userInfo, true);
        }
        hideLoading();
        finish();
    }

    @Override
    public void onSessionValid() {
        // Swaps in the new avatar path before loadUserInfo, so both the stored record and the
        // updateUserInfoOnly(userInfo, false) upload carry it.
        LogUtils.i(logTag, "onValid");
        replaceUserPhoto();
        userInfoStore.loadUserInfo(userInfo);
        HiResearchUploader.getInstance().updateUserInfoOnly(userInfo, false);
    }

    @Override
    public void onExitRequested() {
        // Reached from onBackPressed. With unsaved changes the user must confirm before the page
        // closes and the compressed avatar is deleted.
        if (hasChanges) {
            confirmDiscard();
        } else {
            finish();
        }
    }

    @Override
    public void onSessionInvalid() {
        hideLoading();
        // runOnUiThread keeps the dialog on the UI thread whichever thread delivers this callback.
        runOnUiThread(() -> ReLoginUtils.buildReLoginDialog(this));
    }


    /**
     * Forwards text edits to refreshSaveButton; trackingName tells it whether the edited view is
     * the name. The activity is held weakly, so the watcher alone does not keep it reachable, and
     * edits after it is collected are ignored.
     */
    private static class FormTextWatcher implements TextWatcher {
        private final WeakReference<PersonalInfoActivity> activityRef;
        private final boolean trackingName;

        public FormTextWatcher(boolean trackName, PersonalInfoActivity reference) {
            activityRef = new WeakReference<>(reference);
            trackingName = trackName;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            PersonalInfoActivity activity = activityRef.get();
            if (activity != null) {
                activity.refreshSaveButton(trackingName);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from openImagePicker and 310 from the city row in onViewClicked;
        // results other than RESULT_OK are ignored. A picked image shows the save button without
        // the form check in refreshSaveButton.
        if (resultCode == RESULT_OK && requestCode == 1) {
            handlePickedImage(data);
            mTvSave.setVisibility(View.VISIBLE);
            hasChanges = true;
        } else if (resultCode == RESULT_OK && requestCode == 310) {
            /// 选择城市
            mTvSave.setVisibility(View.VISIBLE);
            // handleCityResult sets hasChanges itself, together with the bean's province and city.
            handleCityResult(data);
        }
    }

    /**
     * 获得返回图片，处理选择的图像
     */
    private void handlePickedImage(Intent data) {
        // Only the first path of select_result is used, matching the one-image limit set in
        // openImagePicker. An empty list does nothing, and an empty path shows a toast.
        List<String> list = data.getStringArrayListExtra("select_result");
        if (list.size() > 0) {
            String headImgPath = list.get(0);
            if (!TextUtils.isEmpty(headImgPath)) {
                handleImage(headImgPath);
            } else {
                ToastUtils.showToast(getString(R.string.EVALUDE_NOTIFI_BAD));
            }
        }
    }

    /**
     * 图片处理：
     * 输出处理后的图片到FileUtils类提供的位置
     */
    private void handleImage(String headImgPath) {
        LogUtils.i(logTag, " handleImage headImgPath " + headImgPath);
        if (!TextUtils.isEmpty(headImgPath)) {
            // The preview is decoded from the original file; if decoding fails, the current image
            // stays.
            Bitmap newBm = BitmapLoader.decodeFile(headImgPath);
            LogUtils.i(logTag, " handleImage bitmap " + newBm);
            if (newBm != null) {
                mCivAvatar.setImageBitmap(newBm);
            }
            // The compressed copy goes to FileUtils.getAvatarPath, and the file is created first
            // if missing. A failed creation is only logged, and compression still runs.
            newPhotoPath = FileUtils.getAvatarPath();
            LogUtils.i(logTag, " handleImage newPath " + newPhotoPath);
            File targetFile = new File(newPhotoPath);
            if (!targetFile.exists()) {
                try {
                    LogUtils.i(logTag, " handleImage targetFile is not exists ");
                    targetFile.createNewFile();
                } catch (IOException e) {
                    LogUtils.i(logTag, " handleImage targetFile createNewFile fail ");
                    LogUtils.e(logTag, e.getMessage());
                }
            }
            // The bean's photo path changes later, in replaceUserPhoto, and only if this file
            // exists then.
            tempPhotoFile = BitmapLoader.getInstance().compressTo(headImgPath, targetFile);
        }

    }

    @BindView(R.id.tv_height)
    TextView mTvHeight;


    private void updateAgeText() {
        // The year goes through String.valueOf because MessageFormat formats numbers with grouping
        // separators, which would turn 1990 into "1,990". Month and day stay below 1000, so they
        // print plainly. Setting this text also fires the age watcher.
        mTvAge.setText(MessageFormat.format(getString(R.string.age), String.valueOf(birthYear), birthMonth, birthDay));
    }

    @BindView(R.id.civ_avator)
    CircleImageView mCivAvatar;
    @BindView(R.id.tv_weight)
    TextView mTvWeight;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    private UserInfoPresenter3 infoPresenter;
    private UserInfoPresenter4 userInfoStore;
    private BannerPresenter saveController;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.v_line)
    View vLine;

    @Override
    public String getPageTitle() {
        // Fills the $1 placeholder of the set_common_set string with the personal_info string.
        return getString(R.string.set_common_set).replace("$1", getString(R.string.personal_info));
    }

    @Override
    public void bindTextWatchers() {
        // Only the name watcher passes true, so name edits show the save button without setting
        // photoChanged.
        mTvAge.addTextChangedListener(new FormTextWatcher(false, this));
        mTvHeight.addTextChangedListener(new FormTextWatcher(false, this));
        mTvWeight.addTextChangedListener(new FormTextWatcher(false, this));
        mTvName.addTextChangedListener(new FormTextWatcher(true, this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the handler from onRefresh, if one was made, so its registration does not
        // outlive the page.
        if (uploadTask != null) {
            uploadTask.unregister();
        }
    }

    @Override
    public void onBackPressed() {
        onExitRequested();
    }


    private void handleCityResult(Intent data) {
        // Shows the chosen province and city with the right_one drawable, as initView does for a
        // known city, and stores both in the bean. A missing extra appears as "null" in the joined
        // text.
        String provinceName = data.getStringExtra("province");
        String cityName = data.getStringExtra("city");
        mTvCity.setText(provinceName + "/" + cityName);
        Drawable leftDrawable = getDrawable(R.drawable.right_one);
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        mTvCity.setCompoundDrawablesRelative(null, null, leftDrawable, null);
        userInfo.setProvince(provinceName);
        userInfo.setCity(cityName);
        hasChanges = true;
    }

    private String getAccountId() {
        return userInfo.getAccountId();
    }

    private void setHeight(int height) {
        // Setting the text fires the height watcher, which can reveal the save button; setWeight
        // works the same way.
        heightCm = height;
        mTvHeight.setText(height + "cm");
    }

    private void setWeight(int weight) {
        weightKg = weight;
        mTvWeight.setText(weight + "kg");
    }

    private String getUsername() {
        LogUtils.d(logTag, " mUserInfo " + userInfo);
        String username = userInfo.getUsername();
        // TextUtils.isEmpty is true for null or "", so callers always get a non-null name.
        if (TextUtils.isEmpty(username)) {
            return "";
        }
        return username;
    }

    private void parseBirthDate() {
        // Reads a "year-month[-day]" string: "1990-03" gives 1990, 3 and day 1, while "1990-03-07"
        // gives day 7. With no stored date the fields become DateUtils.getYear() minus 18 and
        // today's month and day. A stored value needs at least a numeric year and month separated
        // by '-'.
        String birthDate = userInfo.getBirthDate();
        if (TextUtils.isEmpty(birthDate)) {
            birthYear = DateUtils.getYear() - 18;
            birthMonth = DateUtils.getMonth();
            birthDay = DateUtils.getDay();
        } else {
            String[] parts = birthDate.split("-");
            birthYear = Integer.parseInt(parts[0]);
            birthMonth = Integer.parseInt(parts[1]);
            if (parts.length > 2) {
                birthDay = Integer.parseInt(parts[2]);
            } else {
                birthDay = 1;
            }
        }
    }

    /**
     * EasyPermissions calls this method again once request 10001 is granted, so the picker opens
     * after the grant without a second tap.
     */
    @AfterPermissionGranted(10001)
    private void jumpToAlbum() {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            openImagePicker();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.set_physcal_permission), 10001, permissions);
        }
    }

    private String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    private ArrayList<String> selectedPhotos = new ArrayList<>(0);

    private void openImagePicker() {
        // Limits the picker to one image with a camera option. The result returns to
        // onActivityResult under request code 1.
        MultiImageSelector selector = MultiImageSelector.create(this);
        selector.showCamera(true);
        selector.count(1);
        selector.origin(selectedPhotos);
        selector.multi();
        selector.start(this, 1);
    }

    public void showProgress() {
        // Shows the ReLoginUtils re-login dialog on the UI thread; onConfirm and the onRefresh
        // handler call it.
        runOnUiThread(() -> ReLoginUtils.showReLoginDialog(this));
    }

    private void replaceUserPhoto() {
        // Does nothing unless the compressed avatar exists. The old photo file is deleted first,
        // then the bean points to newPhotoPath; a failed delete only skips the log, and the path
        // still changes.
        if (tempPhotoFile == null) {
            return;
        }
        LogUtils.i(logTag, " handleImage file " + tempPhotoFile.exists());
        if (tempPhotoFile.exists()) {
            boolean deleteSucceed = FileUtils.deleteFile(userInfo.getUserPhoto());
            if (deleteSucceed) {
                LogUtils.i(logTag, "原头像文件删除成功");
            }
            userInfo.setUserPhoto(newPhotoPath);
        }
    }

    private void uploadHandPreference() {
        // Both uploads run only when SyncManager reports the current device as supported.
        if (SyncManager.isCurrentDeviceSupported()) {
            new HandSettingTask(null).sendHandInfo();
        }
    }

    private void uploadUserInfo() {
        if (SyncManager.isCurrentDeviceSupported()) {
            new UserInfoTask(null).sendUserInfo(userInfo);
        }
    }

    private void restoreHandSelection() {
        // A stored 1 selects left and any other value selects right; with nothing stored, the
        // default 1 selects left.
        int hand = SpUtils.getInt("set_weare_hand", 1);
        LogUtils.i(logTag, " setHand hand " + hand);
        if (hand == 1) {
            mRbLeft.setChecked(true);
        } else {
            mRbRight.setChecked(true);
        }
    }

    private void restoreSexSelection() {
        int userSex = userInfo.getSex();
        LogUtils.i(logTag, " setSex sex " + userSex);
        // sexText starts as SEX_MAN, so a stored sex other than 0 or 1 checks neither button but
        // still saves as male unless changed.
        sexText = getString(R.string.SEX_MAN);
        if (userSex == 1) {
            sexText = getString(R.string.SEX_MAN);
            mRbMale.setChecked(true);
        } else if (userSex == 0) {
            sexText = getString(R.string.SEX_WOMEN);
            mRbFemale.setChecked(true);
        }
    }

    /**
     * Read by onSuccess and set by refreshSaveButton for every change except a name edit.
     */
    private boolean photoChanged = false;

    @OnClick({R.id.tv_change_photo, R.id.ll_name, R.id.tv_calender, R.id.ll_birthday,
            R.id.ll_height, R.id.ll_weight, R.id.ll_city,
            R.id.rb_male, R.id.rb_female, R.id.rb_left, R.id.rb_right})
    public void onViewClicked(View view) {
        if (ClickUtils.getInstance().isFastClick(view)) {
            return;
        }
        // Views are told apart by id, because the binding routes every listed click to this one
        // method.
        switch (view.getId()) {
            case R.id.tv_change_photo:
                jumpToAlbum();
                break;
            case R.id.ll_name:
                pickName();
                break;
            case R.id.ll_birthday:
                pickBirthday();
                break;
            case R.id.ll_height:
                pickHeight();
                break;
            case R.id.ll_weight:
                pickWeight();
                break;
            case R.id.ll_city:
                // The chosen province and city come back to onActivityResult under 310.
                Intent intent = new Intent(this, ProvincePickerActivity.class);
                startActivityForResult(intent, 310);
                break;
            case R.id.rb_male:
                // The sex buttons are not watched TextViews, so they call refreshSaveButton
                // directly.
                sexText = getString(R.string.SEX_MAN);
                refreshSaveButton(false);
                break;
            case R.id.rb_female:
                sexText = getString(R.string.SEX_WOMEN);
                refreshSaveButton(false);
                break;
            case R.id.rb_left:
                // The hand preference is saved to SpUtils and sent at once, outside the save flow
                // and without marking changes.
                SpUtils.putInt("set_weare_hand", 1);
                uploadHandPreference();
                break;
            case R.id.rb_right:
                SpUtils.putInt("set_weare_hand", 0);
                uploadHandPreference();
                break;
            // tv_calender clicks reach this method through the binding but have no case, so they
            // end here.
            default:
                break;
        }
    }

    private void confirmDiscard() {
        // Only the listener passed here deletes the compressed avatar and closes the page.
        com.obrora.extra.dialog.DialogFactory.showSimpleDialog(this,
                getString(R.string.quit_saving_information),
                this.getString(R.string.continue_stay),
                v -> {
                    deleteTempFile();
                    finish();
                }).show(getFragmentManager(), null);
    }

    private void pickBirthday() {
        // The picker starts at the current birth fields. A pick updates them and the age text,
        // whose watcher can reveal the save button.
        Birthday currentDate = new Birthday(birthYear, birthMonth, birthDay);
        DialogFactory.showDefaultBirthdayPicker(this,
                currentDate,
                (year, month, day) -> {
                    birthYear = year;
                    birthMonth = month;
                    birthDay = day;
                    updateAgeText();
                });
    }

    private void pickHeight() {
        // The picker's pos argument is used directly as centimetres.
        DialogFactory.showHeightPicker(this,
                heightCm,
                (wp, pos, txt) -> {
                    setHeight(pos);
                });
    }

    private void pickName() {
        // The new name is only shown and held in displayName until onSaveClicked copies it into
        // the bean.
        DialogFactory.showNicknameDialog(this, displayName,
                inputText -> {
                    displayName = inputText;
                    mTvName.setText(displayName);
                });
    }

    private void pickWeight() {
        DialogFactory.showWeightPicker(this, weightKg,
                (wp, num, txt) -> {
                    setWeight(num);
                });
    }
}
