/*
 * Holds one detection result (velocity, result type, advice code, pulse, a packed user-info
 * string, reported symptoms and upload state). It moves between Android components as a Parcelable
 * and is stored in DETECT_RESULT through DetectResultDao. The no-argument constructor takes the
 * time and account from the current moment and UserInfoManager. initAdvise derives the advice code
 * from whatever type is set at that moment, so it belongs after setType. setUserInfo(UserInfoBean)
 * writes userInfo, and the age, height, weight and gender getters parse it again on every call.
 */
package com.study.vascular.persistence.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hiresearch.common.model.metadata.schemas.enums.Gender;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.BodyHeight;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.BodyWeight;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.LengthUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.MassUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.LengthUnit;
import com.huawei.hiresearch.common.model.metadata.schemas.units.MassUnit;
import com.study.common.log.LogUtils;
import com.study.vascular.core.detect.DetectAnalyzer;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.utils.AppConfig;

/**
 * 检测结果
 */
public class DetectResult implements Parcelable {
    /**
     * 上传状态-已上传
     */
    public static final String UPLOADED = "1";
    /**
     * 上传状态-未上传
     */
    public static final String NOT_UPLOADED = "2";

    private long time;

    private String accountId;

    private float velocity;

    private int type;

    private int advise;

    /**
     * 脉搏
     */
    private int pulse;

    /**
     * 格式: 性别_年龄_身高_体重
     */
    private String userInfo;

    private String symptomsReporteds;

    /**
     * 上传状态
     */
    private String uploadState;

    /**
     * RESULT_SOFT, RESULT_LITTLE_HARD and RESULT_HARD are 1, 2 and 3; the type of 2 set by the
     * no-argument constructor equals RESULT_LITTLE_HARD.
     */
    public static final int RESULT_SOFT = 1;

    public static final int RESULT_LITTLE_HARD = 2;

    public static final int RESULT_HARD = 3;

    /**
     * advise starts at 0 and userInfo and uploadState at null, so a result built here has no
     * advice until initAdvise runs.
     */
    public DetectResult() {
        time = System.currentTimeMillis();
        accountId = UserInfoManager.getInstance().getAccountId();
        velocity = 8.2f;
        type = 2; // 偏硬
        pulse = 72;
        symptomsReporteds = "";
    }

    /**
     * Called only from toString, so log output shows a fixed mask instead of the account id unless
     * AppConfig reports a debug environment.
     */
    private String getAccountIdString() {
        if (!AppConfig.isDebugEnv()) {
            return "********";
        } else {
            return accountId;
        }
    }

    public String getAccountId() {
        return accountId;
    }

    public int getAdvise() {
        return advise;
    }

    /**
     * userInfo must split on "_" into exactly four parts; for example "0_30_170_65" gives age 30.
     * Null, empty or any other part count returns 0, and a non-numeric age part makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getAge() {
        if (! TextUtils.isEmpty(userInfo)) {
            String[] infos = userInfo.split("_");
            if (infos.length == 4) {
                return Integer.parseInt(infos[1]);
            }
        }
        return 0;
    }

    /**
     * Same parsing as getAge, reading the third part as whole centimetres, so "0_30_170_65" gives
     * 170 cm. Returns null when userInfo is empty or lacks four parts, so callers must handle
     * null.
     */
    public BodyHeight getBodyHeight() {
        if (! TextUtils.isEmpty(userInfo)) {
            String[] infos = userInfo.split("_");
            if (infos.length == 4) {
                LengthUnitValue lengthUnitValue =
                    new LengthUnitValue<>(Integer.parseInt(infos[2]), LengthUnit.CENTIMETER);
                return new BodyHeight.Builder(lengthUnitValue).build();
            }
        }
        return null;
    }

    /**
     * Reads the fourth part as whole kilograms, so "0_30_170_65" gives 65 kg; null under the same
     * conditions as getBodyHeight.
     */
    public BodyWeight getBodyWeight() {
        if (! TextUtils.isEmpty(userInfo)) {
            String[] infos = userInfo.split("_");
            if (infos.length == 4) {
                MassUnitValue massUnitValue =
                    new MassUnitValue<>(Integer.parseInt(infos[3]), MassUnit.KILOGRAM);
                return new BodyWeight.Builder(massUnitValue).build();
            }
        }
        return null;
    }

    /**
     * A first part of 0 maps to FEMALE and any other integer to MALE. Missing or malformed
     * userInfo also falls back to MALE, so MALE does not prove a gender was recorded.
     */
    public Gender getGender() {
        if (! TextUtils.isEmpty(userInfo)) {
            String[] infos = userInfo.split("_");
            if (infos.length == 4) {
                if (Integer.parseInt(infos[0]) == 0) {
                    return Gender.FEMALE;
                } else {
                    return Gender.MALE;
                }
            }
        }

        return Gender.MALE;
    }

    public int getPulse() {
        return pulse;
    }

    public String getSymptomsReporteds() {
        return symptomsReporteds;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getUploadState() {
        return uploadState;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public float getVelocity() {
        return velocity;
    }

    /**
     * Stores DetectAnalyzer's advice code for the current type, overwriting any value from
     * setAdvise; calling it before the type is final leaves advice that matches the old type.
     */
    public void initAdvise() {
        LogUtils.i("testtest", " initAdvise ------- type " + type);
        advise = DetectAnalyzer.getInstance().getAdviceCode(type);
        LogUtils.i("testtest", " initAdvise ------- advise " + advise);
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAdvise(int advise) {
        this.advise = advise;
    }

    public void setPulse(int pulse) {
        this.pulse = pulse;
    }

    public void setSymptomsReporteds(String symptomsReporteds) {
        this.symptomsReporteds = symptomsReporteds;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUploadState(String uploadState) {
        this.uploadState = uploadState;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public void setVelocity(float velocity) {
        this.velocity = velocity;
    }

    @Override
    public String toString() {
        return "DetectResult{" + "time=" + time + ", accountId='"
            + getAccountIdString() + '\'' + ", velocity=" + velocity + ", type="
            + type + ", advise=" + advise + ", pulse=" + pulse + ", userInfo='" + userInfo + '\''
            + ", symptomsReporteds='" + symptomsReporteds + '\'' + ", uploadState="
            + uploadState + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the wire format: the Parcel constructor reads the same nine values in
     * the same order, so any field change must touch both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.time);
        dest.writeString(this.accountId);
        dest.writeFloat(this.velocity);
        dest.writeInt(this.type);
        dest.writeInt(this.advise);
        dest.writeInt(this.pulse);
        dest.writeString(this.userInfo);
        dest.writeString(this.symptomsReporteds);
        dest.writeString(this.uploadState);
    }

    /**
     * Packs the bean as sex_age_height_weight; a null bean stores an empty string, which the
     * parsing getters treat as no info. Each part must print as a plain integer or those getters
     * will throw.
     */
    public void setUserInfo(UserInfoBean userInfoBean) {
        if (userInfoBean == null) {
            this.userInfo = "";
        } else {
            this.userInfo =
                userInfoBean.getSex() + "_" + userInfoBean.getAge() + "_" + userInfoBean.getHeight()
                    + "_" + userInfoBean.getBodyweight();
        }
    }

    /**
     * Must mirror writeToParcel exactly; one mismatch shifts every later value.
     */
    protected DetectResult(Parcel in) {
        this.time = in.readLong();
        this.accountId = in.readString();
        this.velocity = in.readFloat();
        this.type = in.readInt();
        this.advise = in.readInt();
        this.pulse = in.readInt();
        this.userInfo = in.readString();
        this.symptomsReporteds = in.readString();
        this.uploadState = in.readString();
    }

    public static final Creator<DetectResult> CREATOR = new Creator<DetectResult>() {
        @Override
        public DetectResult createFromParcel(Parcel source) {
            return new DetectResult(source);
        }

        @Override
        public DetectResult[] newArray(int size) {
            return new DetectResult[size];
        }
    };

    /**
     * Leaves time at 0, accountId null and type, advise and pulse at 0, unlike the no-argument
     * constructor.
     */
    public DetectResult(float velocity, String userInfo) {
        this.velocity = velocity;
        this.userInfo = userInfo;
    }

    /**
     * Called by DetectResultDao.readEntity with arguments in table column order.
     */
    public DetectResult(long time, String accountId, float velocity, int type, int advise,
                        int pulse, String userInfo, String symptomsReporteds, String uploadState) {
        this.time = time;
        this.accountId = accountId;
        this.velocity = velocity;
        this.type = type;
        this.advise = advise;
        this.pulse = pulse;
        this.userInfo = userInfo;
        this.symptomsReporteds = symptomsReporteds;
        this.uploadState = uploadState;
    }

    /**
     * Sets only time and velocity; every other field keeps its Java default.
     */
    public DetectResult(long time, float velocity) {
        this.time = time;
        this.velocity = velocity;
    }
}
