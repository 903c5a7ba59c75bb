/*
 * Builds the "mine" profile screen: it shows the stored user's name, formatted phone number,
 * avatar and a profile entry, and routes taps to other screens. initData registers with EventBus
 * and creates a BannerPresenter, and onDestroy unregisters. Profile events with state 5 or 6
 * trigger loadData again so the header shows the current stored user info. The logout tap asks the
 * presenter to validate the session, and the result arrives through the SignOutView callbacks. The
 * update check reports back through onCheckFinished, which clears the checking flag.
 */
package com.study.vascular.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.base.BaseFragment;
import com.study.vascular.dao.UserInfoStore;
import com.study.vascular.i.d.contract.SignOutView;
import com.study.vascular.model.EventBusBean;
import com.study.vascular.network.HiResearchUploader;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.presenter.BannerPresenter;
import com.study.vascular.ui.activity.AboutActivity;
import com.study.vascular.ui.activity.BindPhoneActivity;
import com.study.vascular.ui.activity.FriendActivity;
import com.study.vascular.ui.activity.HelpActivity;
import com.study.vascular.ui.activity.PersonalInfoActivity;
import com.study.vascular.ui.activity.QuestionAdviceActivity;
import com.study.vascular.ui.activity.SettingActivity;
import com.study.vascular.ui.activity.VisitResultsActivity;
import com.study.vascular.utils.IntentUtils;
import com.study.vascular.utils.NetworkUtils;
import com.study.vascular.utils.PhoneUtils;
import com.study.vascular.utils.ReLoginUtils;
import com.study.vascular.utils.UpdateVersionChecker;
import com.study.vascular.utils.ClickUtils;
import com.study.vascular.utils.BitmapLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 我的界面
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, UpdateVersionChecker.UpdateCallback, SignOutView {

    /**
     * These four fields are assigned by MineFragment_ViewBinding and are null once it has been
     * unbound.
     */
    @BindView(R.id.iv_mine_avatar)
    CircleImageView mCivAvatar;
    @BindView(R.id.tv_mine_username)
    TextView mTvUserName;
    @BindView(R.id.tv_mine_phone_number)
    TextView mTvPhoneNumber;
    /**
     * Despite its name this is a TextView; loadData sets its start and end compound drawables to
     * show a profile icon and an arrow.
     */
    @BindView(R.id.ll_mine_profile)
    TextView mLlProfile;
    /**
     * Set to true when an update check starts and reset 200 ms after onCheckFinished; a tap while
     * it is true is ignored only when the network is available.
     */
    private boolean checking = false;
    /**
     * Created in initData and used by the logout tap; it is null before initData runs.
     */
    private BannerPresenter presenter;

    /**
     * Called when the session check started by the logout tap succeeds; it opens FriendActivity.
     */
    @Override
    public void onSessionValid() {
        IntentUtils.startActivityClass(activity, FriendActivity.class);
    }

    /**
     * The relogin dialog is built inside runOnUiThread, so it is shown on the main thread
     * whichever thread delivers this callback.
     */
    @Override
    public void onSessionInvalid() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ReLoginUtils.buildReLoginDialog(activity);
            }
        });

    }

    /**
     * Balances the register call in initData, so events are no longer delivered to a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no thread mode given, EventBus calls this on the posting thread; only states 5 and 6
     * reload the profile, and every other state is only logged.
     */
    @Subscribe
    public void onQureySuccess(EventBusBean bean) {
        LogUtils.d(TAG, "onQureySuccess bean " + bean);
        if (bean.getState() == 6 || bean.getState() == 5) {
            loadData();
        }
    }

    @OnClick({R.id.tv_mine_question_advice, R.id.tv_mine_help,
            R.id.tv_mine_about, R.id.tv_mine_setting,
            R.id.tv_mine_bind_phone, R.id.tv_mine_logout,
            R.id.tv_mine_checkupdate, R.id.ll_mine_profile,R.id.tv_mine_history})
    public void onViewClicked(View view) {
        // A tap that ClickUtils classes as a fast repeat is dropped before any navigation. This is
        // a second guard on top of the binding's debouncing listener.
        if (ClickUtils.getInstance().isFastDoubleClick(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.ll_mine_profile://个人信息
                // Opens the personal info editor with the stored user info and the value 1; that
                // info may be null if none is stored.
                PersonalInfoActivity.start(activity, UserInfoStore.getInstance().getUserInfo(), 1);
                break;
            case R.id.tv_mine_question_advice:
                IntentUtils.startActivityClass(activity, QuestionAdviceActivity.class);
                break;
            case R.id.tv_mine_help:
                IntentUtils.startActivityClass(activity, HelpActivity.class);
                break;
            case R.id.tv_mine_about:
                IntentUtils.startActivityClass(activity, AboutActivity.class);
                break;
            case R.id.tv_mine_setting:
                IntentUtils.startActivityClass(activity, SettingActivity.class);
                break;
            case R.id.tv_mine_bind_phone:
                IntentUtils.startActivityClass(activity, BindPhoneActivity.class);
                break;
            case R.id.tv_mine_logout:
                // Only starts the session check; the outcome is handled in onSessionValid or
                // onSessionInvalid.
                presenter.validateSession();
                break;
            case R.id.tv_mine_checkupdate:
                LogUtils.i(TAG, " onViewClicked isChecking " + checking);
                //检查版本
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    if (checking) {
                        return;
                    }
                }
                checking = true;
                HiResearchUploader.getInstance().checkUpdate2(activity, false, this);
                break;
            case R.id.tv_mine_history:
                IntentUtils.startActivityClass(activity, VisitResultsActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new BannerPresenter();
        setPresenter(presenter);
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Reads the stored user each time it is called, so calling it again after a profile event
     * shows current data; with no stored user, the views keep whatever they showed before.
     */
    @Override
    public void loadData() {
        UserInfoBean bean = UserInfoStore.getInstance().getUserInfo();
        LogUtils.d(TAG, "reFreshView bean " + bean);
        if (bean == null) {
            return;
        }
        Drawable drawable = activity.getDrawable(R.drawable.ic_mine_profile);
        // setCompoundDrawablesRelative draws drawables at their existing bounds, so each icon is
        // sized to its minimum dimensions first or it would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        // An empty or missing province selects the dotted arrow, for example province "" gives
        // ic_arrow_right_dot; any non-empty value gives the plain arrow.
        if (bean.getProvince() == null || bean.getProvince().isEmpty()) {
            Drawable drawable2 = activity.getDrawable(R.drawable.ic_arrow_right_dot);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
                    drawable2.getMinimumHeight());
            mLlProfile.setCompoundDrawablesRelative(drawable, null,
                    drawable2, null);
        } else {
            Drawable drawable3 = activity.getDrawable(R.drawable.ic_arrow_right);
            drawable3.setBounds(0, 0, drawable3.getMinimumWidth(),
                    drawable3.getMinimumHeight());
            mLlProfile.setCompoundDrawablesRelative(drawable, null,
                    drawable3, null);
        }
        mTvUserName.setText(bean.getUsername());
        String phone = PhoneUtils.formatPhoneNumber(bean.getPhoneNumber());
        mTvPhoneNumber.setText(phone);
        String path = bean.getUserPhoto();
        // An empty path leaves the avatar unchanged; a non-empty path that BitmapLoader cannot
        // load falls back to the default ic_avatar image.
        if (!TextUtils.isEmpty(path)) {
            Bitmap bitmap = BitmapLoader.loadBitmap(path);
            if (bitmap != null) {
                mCivAvatar.setImageBitmap(bitmap);
            } else {
                mCivAvatar.setImageResource(R.drawable.ic_avatar);
            }
        }
    }

    /**
     * The reset is posted on the avatar view with a 200 ms delay, so update taps in that short
     * window after a check finishes are still ignored.
     */
    @Override
    public void onCheckFinished() {
        mCivAvatar.postDelayed(() -> {
            checking = false;
        }, 200);
    }
}
