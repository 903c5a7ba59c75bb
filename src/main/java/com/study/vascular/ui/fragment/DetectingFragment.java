/*
 * Runs one timed measurement screen in three layouts: a prepare view with hand choice and profile,
 * a live view with a countdown and ECG/PPG charts, and a closing animation. The presenter starts
 * detection; the first response switches to the live view, where a weak-referenced handler ticks
 * once a second, swaps stage animations every six seconds and checks that responses keep arriving.
 * Results, disconnect events and error codes all pass through handleErrorCode, which maps each
 * code to a host status once per run. The flags detectFinished and errorHandled, and the response
 * counters, are shared by the ticks, callbacks and lifecycle methods.
 */
package com.study.vascular.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.study.vascular.R;
import com.study.common.log.LogUtils;
import com.study.vascular.base.BaseFragment;
import com.study.vascular.core.connect.BltDevice;
import com.study.vascular.core.connect.GlobalDataCenter;
import com.study.vascular.core.detect.DetectCallback;
import com.study.vascular.core.detect.DetectManager;
import com.study.vascular.manager.AppStateManager;
import com.study.vascular.manager.ResourcePaths;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.logic.helper.ScopeGuideHelper;
import com.study.vascular.model.EventBusBean;
import com.study.vascular.mvp.callback.DetectHost;
import com.study.vascular.callback.LinkSpan;
import com.study.vascular.i.d.contract.DetectPresenter;
import com.study.vascular.i.d.contract.DetectView;
import com.study.vascular.presenter.DetectingPresenter;
import com.study.vascular.dialog.DialogFactory;
import com.study.vascular.guide.DeviceModelMapper;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.ui.activity.PersonalInfoActivity;
import com.study.vascular.ui.activity.ShowSupportDeviceActivity;
import com.study.vascular.ui.view.CircleView;
import com.study.vascular.ui.view.ECGView;
import com.study.vascular.network.HiResearchUploader;
import com.study.vascular.utils.BitmapLoader;
import com.study.vascular.utils.ClickUtils;
import com.study.vascular.utils.HuaweiHealthNavigator;
import com.study.vascular.utils.PhoneUtils;
import com.study.vascular.utils.SpUtils;
import com.study.vascular.utils.SpanUtils;
import com.obrora.extra.dialog.GeneralDialog.DialogBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as both the detection callback and the presenter's view; status changes and results reach
 * the host activity only if it implements DetectHost.
 */
public class DetectingFragment extends BaseFragment implements DetectCallback<DetectResult>, DetectView {
    /**
     * Also the default for the stored "set_weare_hand" value; a hand value of 0 means the right
     * hand throughout this class.
     */
    private static final int HAND_LEFT = 1;
    /**
     * what codes for DetectHandler messages; RESTART_DETECT_ANIMATION restarts the stage
     * animations, TIMER drives the once-a-second countdown.
     */
    private static final int RESTART_DETECT_ANIMATION = 3;
    private static final int TIMER = 4;
    /**
     * Values of detectState, compared by isDetecting2.
     */
    private static final int PREPARE = 1;
    private static final int DETECTING = 2;
    /**
     * 1 for the left hand, 0 for the right; 0 moves the stage animation index up by 6 in
     * playStageAnimation.
     */
    private int handSide;

    /**
     * Length of one run in seconds, used for the countdown text, the circle's maximum time and the
     * tick scheduling.
     */
    private static final int TOTAL_DETECT_TIME = 30;
    /**
     * Decremented by each tick; resetToPrepare puts it back to 30, startDetecting does not.
     */
    private int countdownSeconds = TOTAL_DETECT_TIME;

    @BindView(R.id.fragment_detect_onstart_av_prepare)
    LottieAnimationView mPrepareView;
    @BindView(R.id.fragment_detect_onstart_layout)
    LinearLayout mLlPrepare;
    @BindView(R.id.fragment_detect_onstart_rb_left_hand)
    RadioButton rbLeftHand;
    @BindView(R.id.fragment_detect_onstart_rb_right_hand)
    RadioButton rbRightHand;
    @BindView(R.id.activity_detect_countdown_tv)
    TextView mTvCountdown;
    @BindView(R.id.fragment_detect_ongoing_ll_over_animation)
    LinearLayout mLlOverAnimation;
    @BindView(R.id.activity_detect_prepare_av_over)
    LottieAnimationView mLavOverAnimation;
    @BindView(R.id.fragment_detect_ongoing_rl_detecting)
    RelativeLayout mRlDetecting;
    @BindView(R.id.activity_detect_prepare_av_detect)
    LottieAnimationView mLavDetect;
    @BindView(R.id.activity_detect_prepare_tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_current_user)
    TextView tvCurrentUser;
    @BindView(R.id.activity_detect_prepare_cv_animation)
    CircleView mCvAnimation;
    @BindView(R.id.fragment_detect_onstart_tv_change_info)
    TextView mTvChangeInfo;
    @BindView(R.id.fragment_detect_onstart_tv_refresh_info)
    TextView mTvRefreshInfo;
    @BindView(R.id.activity_detect_prepare_cpv_avatar)
    CircleImageView mCivAvatar;
    @BindView(R.id.activity_detect_prepare_tv_sex)
    TextView mTvSex;
    @BindView(R.id.activity_detect_prepare_tv_age)
    TextView mTvAge;
    @BindView(R.id.activity_detect_prepare_tv_hand)
    TextView mTvHand;
    @BindView(R.id.activity_detect_prepare_tv_height)
    TextView mTvHeight;
    @BindView(R.id.activity_detect_prepare_tv_weight)
    TextView mTvWeight;
    @BindView(R.id.activity_detect_ecg)
    ECGView vEcg;
    @BindView(R.id.view_ppg_detect)
    ECGView vPpg;

    /**
     * Assigned in initData; initView and every other presenter call depend on initData having run
     * first.
     */
    private DetectPresenter presenter;
    /**
     * Kept apart from handler, so stopTimer clearing handler does not cancel the closing-animation
     * timeout; onDestroyView clears it.
     */
    private Handler timeoutHandler;
    /**
     * Indexed by stage minus 1; stages 1 to 5 reach showTip, so the array needs at least five
     * entries.
     */
    private String[] tipTexts;
    /**
     * Holds the latest listener so onDestroy can remove it from mLavDetect.
     */
    private Animator.AnimatorListener animatorListener;
    /**
     * Set by stopDetectAnimation and cleared by restartDetecting; while set, finished stage
     * animations no longer advance stage.
     */
    private boolean animationStopped;
    /**
     * Counts finished plays of mLavDetect since the last restart; reaching 6 stops the stage
     * animation.
     */
    private int stage = 1;
    private final Handler handler = new DetectHandler(this);
    /**
     * Wall-clock time of startDetecting, the base for drift-free tick scheduling.
     */
    private long startTime;
    /**
     * Stored on result code 0 and handed to the host later in showCalibrating.
     */
    private DetectResult detectResult;
    /**
     * Once set, sample drawing, ticks and stage animations stop doing work.
     */
    private boolean detectFinished;
    /**
     * Makes handleErrorCode act once per run; resetDetectState and code 5100 clear it.
     */
    private boolean errorHandled;
    private int detectState = PREPARE;
    /**
     * Incremented for every response; each tick compares it with lastResponseCount, and equal
     * values mean no data arrived in that second.
     */
    private int responseCount;
    private int lastResponseCount;
    /**
     * Index of the connected device model, used to pick animation asset paths.
     */
    private int productType;
    /**
     * Stays null when the activity does not implement DetectHost.
     */
    private DetectHost detectHost;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detect;
    }

    @Override
    public void onPrepareView(View view) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A no-argument Handler binds to the looper of the calling thread.
        timeoutHandler = new Handler();
        // Keeps the screen on while measuring.
        this.mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        presenter = new DetectingPresenter();
        bindPresenter(presenter);
        tipTexts = getResources().getStringArray(R.array.detect_tip);
        initProductType();
        if (mActivity instanceof DetectHost) {
            detectHost = (DetectHost) mActivity;
        }
        // EventBus throws if the same subscriber registers twice, so the check guards repeated
        // calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Static, with a weak reference, so pending delayed TIMER or RESTART messages do not hold on
     * to a destroyed fragment; a cleared reference drops the message.
     */
    private static class DetectHandler extends Handler {
        private WeakReference<DetectingFragment> fragmentRef;

        DetectHandler(DetectingFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (fragmentRef == null) {
                return;
            }
            DetectingFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            // A message matches at most one of these two checks.
            if (msg.what == RESTART_DETECT_ANIMATION) {
                fragment.restartDetecting();
            }
            if (msg.what == TIMER) {
                fragment.onSecondTick();
            }
        }
    }

    /**
     * Each completed play of mLavDetect advances stage and hands it to onStageProgress, which
     * stops at stage 6.
     */
    private void addDetectAnimationListener() {
        animatorListener = null;
        animatorListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view binding may be gone once the fragment's view is destroyed.
                if (mLavDetect == null) {
                    return;
                }
                // Late end callbacks after stopDetectAnimation must not advance stage.
                if (animationStopped) {
                    return;
                }
                stage++;
                onStageProgress(stage);
            }
        };
        mLavDetect.addAnimatorListener(animatorListener);
    }

    /**
     * Reloads the hand animation for the current product and handSide; called whenever the hand
     * changes.
     */
    private void refreshPrepareAnimation() {
        mPrepareView.clearAnimation();
        // The image folder is set before the JSON so the composition's images resolve from the
        // matching directory.
        mPrepareView.setImageAssetsFolder(ResourcePaths.getHandImageDir(productType, handSide));
        mPrepareView.setAnimation(ResourcePaths.getHandJson(productType, handSide));
        mPrepareView.playAnimation();
    }

    /**
     * The model index comes from the last connected device held by the global data center.
     */
    private void initProductType() {
        BltDevice device = GlobalDataCenter.getInstance().getLastDevice();
        productType = DeviceModelMapper.getDeviceModelIndex(device);
        LogUtils.i(TAG, "initProductType mProductType " + productType + " device " + device);
    }

    private boolean isDetecting2() {
        return detectState == DETECTING;
    }

    /**
     * Stages below 6 need no action here.
     */
    private void onStageProgress(int stage) {
        if (stage >= 6) {
            stopDetectAnimation();
        }

    }

    /**
     * Removes only pending restart messages; TIMER ticks keep running.
     */
    private void removeTimerMessages() {
        handler.removeMessages(RESTART_DETECT_ANIMATION);
    }

    /**
     * Shows the tip for the unshifted stage, then loads the stage's assets. With the right hand
     * (0), stage 3 becomes 9: data file getDataDir(productType, 9) + "9.json", images from
     * getImageDir(productType, 9) + "9/".
     */
    private void playStageAnimation(int stage) {
        if (detectFinished) {
            return;
        }

        showTip(stage);

        int hand = handSide;
        if (hand == 0) {
            stage = stage + 6;
        }

        String dataFileName = ResourcePaths.getDataDir(productType, stage);
        String datafile = dataFileName + stage + ".json";
        mLavDetect.setImageAssetsFolder(ResourcePaths.getImageDir(productType, stage) + stage + "/");
        mLavDetect.setAnimation(datafile);
        mLavDetect.playAnimation();
    }

    /**
     * Runs on code 10020: asks the presenter to save, shows the looping closing animation, and
     * arms a 3000 ms timeout.
     */
    private void showOverAnimation() {
        presenter.saveDetect();
        setLayoutVisibility(mLlPrepare, View.GONE);
        mRlDetecting.setVisibility(View.GONE);
        setLayoutVisibility(mLlOverAnimation, View.VISIBLE);
        mLavOverAnimation.setImageAssetsFolder(ResourcePaths.getOverImageDir(productType));
        mLavOverAnimation.setAnimation(ResourcePaths.getOverAnimationJson(productType));
        mLavOverAnimation.playAnimation();

        // If the closing layout is still visible after 3 s, the run is handled as code 2004; a
        // code handled earlier makes this a no-op through errorHandled.
        timeoutHandler.postDelayed(() -> {
            if (mLlOverAnimation.getVisibility() == View.VISIBLE) {
                LogUtils.i(TAG, "1.6秒质量判断超时");
                int errorCode = 2004;
                handleErrorCode(errorCode);
            }
        }, 3000);
    }

    /**
     * Falls back to the default photo for a null user, an empty photo path or a bitmap that fails
     * to load.
     */
    private void setAvatar(UserInfoBean bean) {
        if (bean == null) {
            mCivAvatar.setImageResource(R.drawable.user_photo);
            return;
        }
        String avatarUrl = bean.getUserPhoto();
        if (TextUtils.isEmpty(avatarUrl)) {
            mCivAvatar.setImageResource(R.drawable.user_photo);
            return;
        }
        Bitmap photo = BitmapLoader.loadBitmap(avatarUrl);
        if (photo != null) {
            mCivAvatar.setImageBitmap(photo);
        } else {
            mCivAvatar.setImageResource(R.drawable.user_photo);
        }
    }

    /**
     * The link and color spans start at length minus 11, so the combined text must be at least 11
     * characters; with 40 characters both spans cover indexes 29 to 40.
     */
    private SpannableString buildSupportDeviceSpan() {
        String prefix = PhoneUtils.getSupportPrefix(mActivity);
        String base = getString(R.string.general_activity_device_mismatch_message);
        String fullText = prefix + base;

        // the clickable link covers the last 11 characters of the text
        SpannableString span = new SpannableString(fullText);
        // Tapping the linked part opens ShowSupportDeviceActivity.
        span.setSpan(new LinkSpan() {
                         @Override
                         public void onClick(@NonNull View widget) {
                             Intent intent = new Intent(mActivity, ShowSupportDeviceActivity.class);
                             startActivity(intent);
                         }
                     }, fullText.length() - 11,
                fullText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Colors the same linked range with the accent color.
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorAccent));
        span.setSpan(blueSpan, fullText.length() - 11,
                fullText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return span;
    }

    /**
     * Formats the seconds into the countdown string and enlarges it from index 2 to length minus
     * 1, so the formatted text must have at least 3 characters.
     */
    private void showCountdown(int seconds) {
        mTvCountdown.setVisibility(View.VISIBLE);
        String text = MessageFormat.format(getString(R.string.detect_tip_countdown), seconds);
        // The pixel dimension is truncated to an int size.
        SpannableString span = SpanUtils.sizeRange(text, 2, text.length() - 1,
                Float.valueOf(getResources().getDimension(R.dimen.bigger_font_text_size)).intValue());
        mTvCountdown.setText(span);
    }

    /**
     * With no current user, the name is blank and the avatar is the default, while the other
     * detail fields keep their previous text.
     */
    private void refreshUserInfo() {
        UserInfoBean userInfo = getCurrentUser();
        String name = userInfo == null ? "" : userInfo.getUsername();
        tvCurrentUser.setText(String.format(getString(R.string.detect_ongoing_current_user_name), name));
        setAvatar(userInfo);

        if (userInfo == null) {
            return;
        }
        mTvSex.setText(String.format(getString(R.string.detect_sex_text), getSexText(userInfo)));
        mTvAge.setText(String.format(getString(R.string.personal_info_detail_dialog_age_unit), userInfo.getAge()));
        // Reads the saved hand preference, not handSide, so an unsaved radio choice is not shown
        // here.
        mTvHand.setText(String.format(getString(R.string.detect_hand_text), getHandText()));
        mTvHeight.setText(String.format(getString(R.string.detect_hight_unit), userInfo.getHeight()));
        mTvWeight.setText(String.format(getString(R.string.detect_wieght_unit), userInfo.getBodyweight()));
    }

    /**
     * Skips layouts that are no longer bound.
     */
    private void setLayoutVisibility(LinearLayout layout, int visible) {
        if (layout == null) {
            return;
        }

        layout.setVisibility(visible);
    }

    /**
     * Loads the saved hand, 1 by default, and reloads the animation; 0 checks the right button and
     * any other value checks the left. setChecked does not fire the click handler, so handSide is
     * set here directly.
     */
    private void initHandSelection() {
        handSide = SpUtils.getInt("set_weare_hand", HAND_LEFT);
        refreshPrepareAnimation();
        if (handSide == 0) {
            rbRightHand.setChecked(true);
        } else {
            rbLeftHand.setChecked(true);
        }
    }

    /**
     * When the dialog returns a user, it is stored, the views refresh and state 7 is posted on the
     * event bus.
     */
    private void saveUserInfoAndRefresh() {
        DialogFactory.showDeleteFriendDialog(mActivity, bean -> {
            UserInfoManager.getInstance().setUserInfo(bean);
            refreshUserInfo();
            EventBus.getDefault().post(new EventBusBean(7));
        });
    }

    /**
     * Its positive button opens the scope guide.
     */
    private void showDeviceNotFoundDialog() {
        DialogBuilder builder = new DialogBuilder(mActivity);
        builder.setTitle(R.string.general_disconnect);
        builder.setMessage(R.string.detect_device_disconnect);
        builder.setPositiveListener(v -> ScopeGuideHelper.getInstance().showGuide(mActivity));
        builder.create().show(mActivity.getFragmentManager(), TAG);
    }

    /**
     * Entered on the first response of a run: it shows 30 s, starts the circle, records startTime,
     * schedules the first tick in 1 s and starts the stage animations through the handler.
     */
    private void startDetecting() {
        detectFinished = false;
        showCountdown(TOTAL_DETECT_TIME);

        mCvAnimation.setVisibility(View.VISIBLE);
        mCvAnimation.setMaxTime(TOTAL_DETECT_TIME);
        mCvAnimation.startAnimating();

        startTime = System.currentTimeMillis();
        LogUtils.d("TAG", "start time " + startTime);
        handler.sendEmptyMessageDelayed(TIMER, 1000L);

        mTvTip.setText(tipTexts[0]);

        // Going through the handler runs restartDetecting on the handler's looper after the
        // current work.
        handler.sendEmptyMessage(RESTART_DETECT_ANIMATION);
    }

    /**
     * Counters and the error latch are reset before startDetect, so the first response of the new
     * run triggers the switch to the live layout in onResponseReceived.
     */
    private void resetDetectState() {
        errorHandled = false;
        presenter.subscribeResult(this);
        responseCount = 0;
        lastResponseCount = 0;
        vPpg.resume();
        vEcg.resume();
        presenter.startDetect();
    }

    /**
     * Restarts the stage sequence at 1 with a fresh end listener.
     */
    private void restartDetecting() {
        animationStopped = false;
        stage = 1;
        addDetectAnimationListener();
        playStageAnimation(stage);
    }

    /**
     * Marks the run finished, so samples, ticks and stage animations stop. It then pauses the
     * presenter, passes the code through setDuration, clears animations on the UI thread, pauses
     * both charts and stops every timer message.
     */
    private void finishDetecting(int retcode) {
        detectFinished = true;
        presenter.pauseDetect();
        presenter.setDuration(retcode);

        getActivity().runOnUiThread(() -> {
            if (mLavOverAnimation != null) {
                mLavOverAnimation.clearAnimation();
            }
            if (mPrepareView != null) {
                mPrepareView.clearAnimation();
            }
        });
        vEcg.pause();
        vPpg.pause();

        stopTimer();
    }

    /**
     * Counts down once per tick. At 24, 18, 12 and 6 seconds it plays stages 2, 3, 4 and 5 (6
     * minus seconds/6). At 0 it stops the timer, reports through setDetectMode and skips the
     * timeout check. Below 0 it does nothing.
     */
    private void onSecondTick() {
        if (detectFinished) {
            return;
        }
        --countdownSeconds;
        if (countdownSeconds < 0) {
            LogUtils.i("TAG", "mSecond < 0 ");
            return;
        }

        showCountdown(countdownSeconds);
        if (countdownSeconds == 0) {
            LogUtils.i("TAG", "end time " + System.currentTimeMillis());
            stopTimer();
            presenter.setDetectMode(countdownSeconds);
            return;
        }

        // Runs before the stage switch, so a second with no responses ends the run through code
        // 11.
        checkResponseTimeout();

        if (countdownSeconds % 6 == 0) {
            playStageAnimation(6 - countdownSeconds / 6);
        }

        // schedule the next tick relative to the start time to avoid drift
        long cost = System.currentTimeMillis() - startTime;

        // diff is the time the next tick should have reached; both branches evaluate to diff minus
        // cost plus 990. After 3 ticks with cost 3040 this gives 950 ms, and with cost 2980 it
        // gives 1010 ms; Handler treats a negative delay as 0.
        int diffSec = TOTAL_DETECT_TIME - countdownSeconds;
        int diff = 1000 * diffSec;
        long next = 0L;
        if (cost > diff) {
            next = 1000L + (diff - cost) - 10;
        } else {
            next = diff - cost + 1000 - 10;
        }
        handler.sendEmptyMessageDelayed(TIMER, next);
    }

    /**
     * stage is 1-based, while tipTexts is 0-based.
     */
    private void showTip(int stage) {
        mTvTip.setText(tipTexts[stage - 1]);
    }

    /**
     * The flag is set at once on the calling thread; clearing the view and pending restarts is
     * posted to the UI thread.
     */
    private void stopDetectAnimation() {
        animationStopped = true;
        getActivity().runOnUiThread(() -> {
            if (mLavDetect != null) {
                mLavDetect.clearAnimation();
            }
            removeTimerMessages();
        });
    }

    /**
     * Marks the connection as state 3 in the app state, preferences and device, then posts the
     * device on the event bus. The default POSTING mode delivers it at once to
     * onEventFragmentThread, which stops the timer; its handleErrorCode(-10) returns early because
     * errorHandled is already set.
     */
    private void disconnectDevice() {
        BltDevice lastDevice = GlobalDataCenter.getInstance().getLastDevice();
        if (lastDevice != null) {
            LogUtils.w(TAG, "有异常，断开本地连接");
            AppStateManager.setConnectState(3);
            SpUtils.putInt("devcie_state", 3);
            lastDevice.setDeviceConnectState(3);
            EventBus.getDefault().post(lastDevice);
        }

    }

    /**
     * Any stored value other than 1 shows the right hand.
     */
    private String getHandText() {
        if (SpUtils.getInt("set_weare_hand", HAND_LEFT) == HAND_LEFT) {
            return getString(R.string.left_hand);
        } else {
            return getString(R.string.right_hand);
        }
    }

    /**
     * Sex 0 selects R.string.U2000, and any other value selects U2065.
     */
    private String getSexText(UserInfoBean userInfoBean) {
        if (userInfoBean.getSex() == 0) {
            return getString(R.string.U2000);
        } else {
            return getString(R.string.U2065);
        }
    }

    private UserInfoBean getCurrentUser() {
        return UserInfoManager.getInstance().getUserInfo();
    }

    /**
     * Takes the same path as code 2004, which reports status 1.
     */
    @Override
    public void showDetectStart() {
        int errorCode = 2004;
        handleErrorCode(errorCode);
    }

    /**
     * Draws PPG frames with channel flag 1; frames arriving after the run finished are dropped.
     */
    @Override
    public void updateSamples(CopyOnWriteArrayList<Double> frames, double duration) {
        if (vPpg == null || detectFinished) {
            return;
        }
        vPpg.drawSamples(frames, duration, 1);
    }

    /**
     * May arrive off the main thread, so handling is posted to the UI thread. Code 0 keeps the
     * result and finishes, 10020 starts the closing animation, and 5003 or any other code goes to
     * handleErrorCode.
     */
    @Override
    public void onDetectResult(int errorCode, DetectResult result) {
        mActivity.runOnUiThread(() -> {
            // Without a host, no status can be reported, so the result is ignored.
            if (detectHost == null) {
                return;
            }
            LogUtils.d(TAG, "code " + errorCode + " result " + result);
            if (errorCode == 0) {
                detectResult = result;
                finishDetecting(errorCode);
            } else if (errorCode == 5003) {
                handleErrorCode(errorCode);
            } else if (errorCode == 10020) {
                showOverAnimation();
            } else {
                handleErrorCode(errorCode);
            }
        });
    }

    /**
     * Returns to the prepare layout for a new run: restores the hand, resumes the presenter,
     * resets the countdown to 30 and restarts detection through resetDetectState.
     */
    public void resetToPrepare() {
        initHandSelection();
        presenter.resumeDetect();
        countdownSeconds = TOTAL_DETECT_TIME;
        detectState = PREPARE;

        mRlDetecting.setVisibility(View.GONE);
        setLayoutVisibility(mLlOverAnimation, View.GONE);
        setLayoutVisibility(mLlPrepare, View.VISIBLE);
        resetDetectState();
    }

    /**
     * Code 5100 skips finishDetecting and clears the latch again, so a later code in the same run
     * can still be handled.
     */
    @Override
    public void onDetectFinished() {
        presenter.pauseDetect();
        handleErrorCode(5100);
    }

    /**
     * The first code of a run wins: later calls return until the latch is cleared. Detection
     * stops, and the run finishes for every code except 5100. Several codes share a status: 4001
     * and 2004 give 1, 4003 and 4007 give 4, and -10, 2000 and 2001 give 6. An unmatched code such
     * as 11 from the timeout falls through to status 11.
     */
    @Override
    public void handleErrorCode(int errorCode) {
        if (errorHandled) {
            return;
        }

        errorHandled = true;
        LogUtils.i(TAG, "onErrorCode " + errorCode);
        presenter.stopDetect();

        if (errorCode != 5100) {
            finishDetecting(errorCode);
        }

        if (errorCode == -10) {
            detectHost.onStatusChanged(6);
            return;
        }

        if (errorCode == 4001) {
            detectHost.onStatusChanged(1);
            return;
        }

        if (errorCode == 5003) {
            detectHost.onStatusChanged(3);
            return;
        }

        if (errorCode == 4003) {
            detectHost.onStatusChanged(4);
            return;
        }

        if (errorCode == 4006) {
            detectHost.onStatusChanged(5);
            return;
        }

        if (errorCode == 4007) {
            detectHost.onStatusChanged(4);
            return;
        }

        if (errorCode == 4004) {
            detectHost.onStatusChanged(2);
            return;
        }

        if (errorCode == 4005) {
            detectHost.onStatusChanged(17);
            return;
        }

        if (errorCode == 5100) {
            errorHandled = false;
            detectHost.onStatusChanged(16);
            return;
        }

        // Besides status 6, this drops the local connection and shows a dialog with the
        // supported-device link; its positive button launches the health app through the
        // navigator.
        if (errorCode == 2000) {
            detectHost.onStatusChanged(6);
            disconnectDevice();

            DialogBuilder builder = new DialogBuilder(mActivity);
            builder.setTitle(R.string.general_device_sdk_missing_title);
            builder.setStyledMessage(buildSupportDeviceSpan());
            builder.setPositiveListener(v -> HuaweiHealthNavigator.launchHuaweiHealth(mActivity));
            builder.create().show(mActivity.getFragmentManager(), TAG);
            return;
        }

        // Same dialog as code 2000 but with a plain message and without disconnecting.
        if (errorCode == 2001) {
            detectHost.onStatusChanged(6);
            DialogBuilder builder = new DialogBuilder(mActivity);
            builder.setTitle(R.string.general_device_sdk_missing_title);
            builder.setMessage(R.string.general_app_market_hint);
            builder.setPositiveListener(v -> HuaweiHealthNavigator.launchHuaweiHealth(mActivity));
            builder.create().show(mActivity.getFragmentManager(), TAG);
            return;
        }

        if (errorCode == 2003) {
            detectHost.onStatusChanged(9);
            return;
        }

        if (errorCode == 2004) {
            detectHost.onStatusChanged(1);
            return;
        }

        if (errorCode == 3000) {
            detectHost.onStatusChanged(8);
            return;
        }

        if (errorCode == 3001) {
            detectHost.onStatusChanged(7);
            return;
        }

        if (errorCode == 3002) {
            detectHost.onStatusChanged(14);
            return;
        }

        if (errorCode == 1001) {
            detectHost.onStatusChanged(15);
            return;
        }

        // Also shows the device-not-found dialog, whose button opens the scope guide.
        if (errorCode == 1000) {
            detectHost.onStatusChanged(13);
            showDeviceNotFoundDialog();
            return;
        }

        // Codes 1002 and 1003 both report status 12 and drop the local connection.
        if (errorCode == 1002) {
            detectHost.onStatusChanged(12);
            disconnectDevice();
            return;
        }

        if (errorCode == 1003) {
            detectHost.onStatusChanged(12);
            disconnectDevice();
            return;
        }

        // Reached by any code not matched above.
        LogUtils.w(TAG, "默认情况");
        detectHost.onStatusChanged(11);
    }

    /**
     * Uploads the filtered ECG data, then hands the host the result kept from code 0; without one,
     * only a log line is written.
     */
    @Override
    public void showCalibrating() {
        HiResearchUploader.getInstance().uploadEcgFilterData();
        LogUtils.i(TAG, "Ecg 保存成功");
        if (detectResult != null) {
            detectHost.onDetectResult(detectResult);
        } else {
            LogUtils.i(TAG, "结果界面跳转失败,数据为空");
        }
    }

    /**
     * Clears every pending handler message, both ticks and restarts, but leaves timeoutHandler
     * alone.
     */
    public void stopTimer() {
        LogUtils.i("TAG", "stopTimer ");

        if (mCvAnimation != null) {
            mCvAnimation.stopAnimating();
        }

        stopDetectAnimation();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The ECG chart spans 2400 samples on the x axis and the PPG chart spans 480. resetDetectState
     * uses the presenter, so this relies on initData having run first.
     */
    @Override
    public void initView(View view) {
        vEcg.setRangeX(2400);
        vPpg.setRangeX(480);
        mTvTip.setText(tipTexts[0]);

        resetDetectState();
        presenter.resumeDetect();
        mPrepareView.loop(true);
        mLavOverAnimation.loop(true);

        // Hardware layers for the two continuously redrawn charts.
        vEcg.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        vPpg.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public void onReleaseView() {

    }

    /**
     * Reports the current remaining seconds to the presenter.
     */
    @Override
    public void onTimerSync() {
        presenter.setDetectMode(countdownSeconds);
    }

    /**
     * Draws ECG frames with channel flag 0; frames arriving after the run finished are dropped.
     */
    @Override
    public void appendSample(CopyOnWriteArrayList<Double> frames, double duration) {
        if (vEcg == null || detectFinished) {
            return;
        }

        vEcg.drawSamples(frames, duration, 0);
    }

    /**
     * playStageAnimation sets stage 2's tip first, so the leave-and-return text must be set after
     * it. If the run already finished, no animation plays but the text still changes.
     */
    @Override
    public void showDetectPaused() {
        mCvAnimation.setVisibility(View.INVISIBLE);
        mTvCountdown.setVisibility(View.INVISIBLE);
        playStageAnimation(2);
        mTvTip.setText(R.string.detect_leave_return);
    }

    /**
     * Stops and releases the presenter, drops pending messages and the stage listener, then
     * unregisters from the event bus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stopDetect();
        presenter.release();
        handler.removeCallbacksAndMessages(null);
        if (mLavDetect != null) {
            mLavDetect.removeAnimatorListener(animatorListener);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Finishes the run with code 1 and frees chart caches and the pending timeout before the views
     * are unbound.
     */
    @Override
    public void onDestroyView() {
        LogUtils.i(TAG, "触发界面销毁");
        mCvAnimation.stopAnimating();

        finishDetecting(1);

        if (vEcg != null) {
            vPpg.releaseCache();
            vEcg.releaseCache();
        }

        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }

        super.onDestroyView();
    }

    /**
     * With the default POSTING mode, this runs on the posting thread. Device state 3 stops the
     * timer and, if there is a host, reports -10.
     */
    @Subscribe()
    public void onEventFragmentThread(BltDevice bltDevice) {
        if (bltDevice.getDeviceConnectState() == 3) {
            LogUtils.i(TAG, "收到蓝牙断连");
            stopTimer();
            if (detectHost == null) {
                return;
            }
            LogUtils.i("onEventFragmentThread ");
            handleErrorCode(-10);
        }
    }

    /**
     * State 6 refreshes the profile, and state 9 finishes the run with code 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserThread(EventBusBean eventBusBean) {
        if (eventBusBean.getState() == 6) {
            refreshUserInfo();
        }

        if (eventBusBean.getState() == 9) {
            finishDetecting(1);
        }
    }

    /**
     * Showing the fragment again while detecting restarts the countdown views; outside detection,
     * the prepare animation is paused when hidden and resumed when shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isDetecting2()) {
            LogUtils.i("TAG", "!hidden && isDetecting() ");
            startDetecting();
        }

        if (mPrepareView != null && !isDetecting2()) {
            if (hidden) {
                mPrepareView.clearAnimation();
            } else {
                mPrepareView.playAnimation();
            }

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPrepareView != null) {
            mPrepareView.clearAnimation();
        }

        if (mLavOverAnimation != null) {
            mLavOverAnimation.clearAnimation();
        }
    }

    /**
     * The profile and saved hand are re-read on every resume, so changes made in
     * PersonalInfoActivity appear here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPrepareView != null) {
            mPrepareView.playAnimation();
        }

        if (mLlPrepare.getVisibility() == View.VISIBLE) {
            mLavOverAnimation.playAnimation();
        }

        refreshUserInfo();
        initHandSelection();
        LogUtils.i(TAG, "onResume  ");
    }

    /**
     * Fast repeat clicks are ignored. Changing info needs a current user, while the refresh entry
     * opens PersonalInfoActivity even when the user is null.
     */
    @OnClick({R.id.fragment_detect_onstart_tv_change_info, R.id.fragment_detect_onstart_tv_refresh_info,
            R.id.fragment_detect_onstart_rb_left_hand, R.id.fragment_detect_onstart_rb_right_hand})
    public void onViewClicked(View view) {
        if (ClickUtils.getInstance().isFastClick(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.fragment_detect_onstart_tv_change_info:
                UserInfoBean currentUser = getCurrentUser();
                if (currentUser == null) {
                    return;
                }
                saveUserInfoAndRefresh();
                break;
            case R.id.fragment_detect_onstart_tv_refresh_info:
                PersonalInfoActivity.start(mActivity, getCurrentUser(), 0);
                break;
            // The hand choice is not saved here, so the next onResume restores the saved value
            // through initHandSelection.
            case R.id.fragment_detect_onstart_rb_left_hand:
                handSide = 1;
                refreshPrepareAnimation();
                break;
            case R.id.fragment_detect_onstart_rb_right_hand:
                handSide = 0;
                refreshPrepareAnimation();
                break;
            default:
                break;
        }
    }

    /**
     * Called once per tick: an unchanged count since the previous tick raises code 11, otherwise
     * the snapshot moves forward.
     */
    public void checkResponseTimeout() {
        LogUtils.d(TAG, "lastCount: " + lastResponseCount);
        if (lastResponseCount == responseCount) {
            LogUtils.i(TAG, "已经一秒钟没接收到数据了");

            int code = 11;
            handleErrorCode(code);
        } else {
            lastResponseCount = responseCount;
        }
    }

    /**
     * Only the call that sees a zero count posts the switch to the live layout; the count rises
     * right after, so later responses skip it.
     */
    @Override
    public void onResponseReceived() {
        if (responseCount == 0) {
            LogUtils.i(TAG, "responseCount == 0 ");
            mActivity.runOnUiThread(() -> {
                // The post may run after the activity or fragment is gone, so the views must not
                // be touched then.
                if (mActivity.isFinishing() || mActivity.isDestroyed() || isRemoving() || isDetached()) {
                    return;
                }
                setLayoutVisibility(mLlPrepare, View.GONE);
                setLayoutVisibility(mLlOverAnimation, View.GONE);
                mRlDetecting.setVisibility(View.VISIBLE);

                if (mLavOverAnimation != null) {
                    mLavOverAnimation.clearAnimation();
                }
                startDetecting();
            });
        }

        ++responseCount;
        LogUtils.i(TAG, "responseCount: " + responseCount);
    }

    /**
     * The casts hold because initData always assigns a DetectingPresenter; the name comes from the
     * detector's input file.
     */
    public String getDetectSummary() {
        DetectManager detectManager = (DetectManager) ((DetectingPresenter) presenter).getDetector();
        return detectManager.getInFileName();
    }

    /**
     * A failed save is only logged.
     */
    @Override
    public void showDetectStopped() {
        LogUtils.i(TAG, "Ecg 保存失败");
    }
}
