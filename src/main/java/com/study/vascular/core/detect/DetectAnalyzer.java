/*
 * Singleton helper that turns stiffness algorithm output into stored results and display values.
 * buildResult copies pulse, velocity and type into a DetectResult for the current account, and
 * handleData folds a result into that day's DayDetect summary. The other methods map a type, code
 * or velocity to localized text, a color or a random advice code.
 */
package com.study.vascular.core.detect;

import android.content.Context;
import android.text.TextUtils;

import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.dao.DayDetectManager;
import com.study.vascular.dao.DetectResultManager;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.manager.ValueClassifier;
import com.study.vascular.persistence.bean.DayDetect;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.PWVData;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.utils.DateUtils2;

import java.math.BigDecimal;
import java.security.SecureRandom;

public class DetectAnalyzer {
    private static final String TAG = "l";

    /**
     * Both floats go through their decimal strings into BigDecimal, so the limit checks in
     * getScope compare printed values; e.g. velocity 8.0 against limit 8.0 gives 0, which counts
     * as reaching the limit.
     */
    private float subtract(float v1, float v2) {
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.subtract(b2).floatValue();
    }

    private String getAccountId() {
        return UserInfoManager.getInstance().getAccountId();
    }

    public static DetectAnalyzer getInstance() {
        return InstanceHolder.instance;
    }

    private UserInfoBean getUserInfo() {
        return UserInfoManager.getInstance().getUserInfo();
    }

    /**
     * Types 1 and 2 get their own text; 3 and any other value fall to the hard text.
     */
    public String getLevelText(Context context, int type) {
        String level;
        switch (type) {
            case 1:
                level = context.getString(R.string.detect_result_soft);
                break;
            case 2:
                level = context.getString(R.string.detect_result_little_hard);
                break;
            default:
                level = context.getString(R.string.detect_result_hard);
                break;
        }
        return String.format("%s", level);
    }

    /**
     * Codes 1 to 9 select fixed advice strings; any other code, such as the 0 that getAdviceCode
     * returns for an unknown type, falls back to the level text.
     */
    public String getAdvice(Context context, int code, int type) {
        LogUtils.i(TAG, " getAdvise ------- advise " + code + " type " + type);
        String advise;
        switch (code) {
            case 1:
                advise = context.getString(R.string.detect_result_info_1);
                break;
            case 2:
                advise = context.getString(R.string.detect_result_info_2);
                break;
            case 3:
                advise = context.getString(R.string.detect_result_info_3);
                break;
            case 4:
                advise = context.getString(R.string.detect_result_info_4);
                break;
            case 5:
                advise = context.getString(R.string.detect_result_info_5);
                break;
            case 6:
                advise = context.getString(R.string.detect_result_info_6);
                break;
            case 7:
                advise = context.getString(R.string.detect_result_info_7);
                break;
            case 8:
                advise = context.getString(R.string.detect_result_info_8);
                break;
            case 9:
                advise = context.getString(R.string.detect_result_info_9);
                break;
            default:
                advise = getLevelText(context, type);
                break;
        }

        return advise;
    }

    /**
     * nextInt(3) gives 0 to 2, so type 1 yields 1 to 3, type 2 yields 4 to 6 and type 3 yields 7
     * to 9; e.g. a draw of 2 for type 2 gives 6. Other types keep 0.
     */
    public int getAdviceCode(int type) {
        int code = 0;
        SecureRandom random = new SecureRandom();
        switch (type) {
            case 1:
                LogUtils.i(TAG, " getAdviseCode ------- RESULT_SOFT ");
                code = random.nextInt(3) + 1;
                break;
            case 2:
                LogUtils.i(TAG, " getAdviseCode ------- RESULT_LITTLE_HARD ");
                code = random.nextInt(3) + 4;
                break;
            case 3:
                LogUtils.i(TAG, " getAdviseCode ------- RESULT_HARD ");
                code = random.nextInt(3) + 7;
                break;
        }

        return code;
    }

    /**
     * A null algorithm result still yields a DetectResult with account and user info, but with no
     * measured values or advice.
     */
    public DetectResult buildResult(StiffnessAlgResBean algResBean) {
        DetectResult result = new DetectResult();
        if (algResBean != null) {
            result.setPulse(algResBean.getAverHeartRate());//脉搏
            result.setVelocity(algResBean.getPwvData());//速度
            result.setType(algResBean.getStiffnessType());//结果

            result.initAdvise(); // 评估选项
            result.setUploadState("2");
        }

        // An empty account ID is only logged; the result is still built with it.
        if (TextUtils.isEmpty(getAccountId())) {
            LogUtils.i(TAG, "getResult accountId isEmpty");
        }

        result.setAccountId(getAccountId());// 对应当前的账户
        result.setUserInfo(getUserInfo());

        return result;
    }

    /**
     * 获取评估结果对应的颜色
     */
    public int getColor(Context context, int type) {
        int color;
        switch (type) {
            case 1:
                color = context.getResources().getColor(R.color.level_soft);
                break;
            case 2:
                color = context.getResources().getColor(R.color.level_little_hard);
                break;
            case 3:
                color = context.getResources().getColor(R.color.level_hard);
                break;
            default:
                color = context.getResources().getColor(R.color.text_title);
                break;
        }

        return color;
    }

    /**
     * 获取评估结果
     */
    public String getLabel(Context context, int level) {
        String label;
        switch (level) {
            case 1:
                label = context.getString(R.string.stiffness_type_normal);
                break;
            case 2:
                label = context.getString(R.string.stiffness_type_little_hard);
                break;
            case 3:
                label = context.getString(R.string.stiffness_type_hard);
                break;
            // Any level outside 1 to 3 shows the calculating text.
            default:
                label = context.getString(R.string.detect_calculating);
                break;
        }

        return label;
    }

    /**
     * Returns an empty string when there are no PWV limits. Otherwise a velocity at or above the
     * getHeightLimit value is hard, at or above getLowerLimit is middle, and below that is low;
     * e.g. limits 7 and 10 put 8.5 in middle and 10 in hard.
     */
    public String getScope(Context context, float velocity, PWVData pwvData) {
        LogUtils.i(TAG, "getScope data " + pwvData);

        if (pwvData == null) {
            return "";
        }

        String scope;
        if (subtract(velocity, pwvData.getHeightLimit()) >= 0) {
            scope = context.getString(R.string.pwv_hard);
        } else if (subtract(velocity, pwvData.getLowerLimit()) >= 0) {
            scope = context.getString(R.string.pwv_middle);
        } else {
            scope = context.getString(R.string.pwv_low);
        }

        return scope;
    }

    /**
     * Loads the day's record for the result's account by start-of-day time, or creates one with a
     * built key, then updates it; the record is returned without being saved.
     */
    public DayDetect handleData(DetectResult result) {
        long time = result.getTime();
        long dailyStartTime = DateUtils2.startOfDay(time);
        LogUtils.i(TAG, "handleData time " + time + " dailyStartTime " + dailyStartTime);

        DayDetect detect = DayDetectManager.getInstance().queryByTime(dailyStartTime, result.getAccountId());
        if (detect == null) {
            LogUtils.i(TAG, "handleData detect == null ");
            detect = new DayDetect();
            detect.setTime(dailyStartTime);
            detect.setAccountId(result.getAccountId());
            detect.setUserInfo(getUserInfo());
            detect.buildKey();
        }

        detect.setUploadState("2");

        float current = result.getVelocity();

        detect.setMax(Math.max(detect.getMax(), current));
        detect.setMin(Math.min(detect.getMin(), current));

        // Plus one adds this result to the count that countToday reports; e.g. 2 stored gives
        // number 3.
        int number = DetectResultManager.getInstance().countToday() + 1;
        LogUtils.i(TAG, "handleData number " + number);
        detect.setNumber(number);

        // Running mean that weights the old average by the earlier count; e.g. an average of 8.0
        // over 2 results plus a new 9.5 gives (16.0 + 9.5) / 3 = 8.5.
        float avg = (detect.getAvg() * (number - 1) + current) / number;
        detect.setAvg(avg);

        // The day type follows the new average, not this single result.
        detect.setType(ValueClassifier.getInstance().classify(avg));

        return detect;
    }

    private DetectAnalyzer() {
    }

    private static final class InstanceHolder {
        private static final DetectAnalyzer instance = new DetectAnalyzer();
    }
}
