/*
 * Holds one row of the DAY_DETECT table: a max, min and average with a count, a type and an upload
 * state for one account at one time. buildKey derives its text key from time and accountId. The
 * user profile is packed into one underscore-separated string, which getAge reads back.
 * DayDetectDao fills it through the all-arguments constructor and the setters.
 */
package com.study.vascular.persistence.bean;

import android.text.TextUtils;

import com.study.vascular.utils.AppConfig;

public class DayDetect {

    /* 字段 */
    private String key;
    private long time;
    private String accountId = null;
    /**
     * The no-arg constructor leaves max at -126 and min at 127, so max stays below min until both
     * are set.
     */
    private float max = -126;
    private float min = 127;
    private float avg;
    private String userInfo;
    private int type;
    private int number;
    private String uploadState;

    /* 状态 */
    public static final String UPLOADED = "1"; // 已上传
    public static final String NOT_UPLOADED = "2"; // 未上传

    public DayDetect() {
    }

    public DayDetect(String key, long time, String accountId, float max, float min, float avg,
                     String userInfo, int type, int number, String uploadState) {
        this.key = key;
        this.time = time;
        this.accountId = accountId;
        this.max = max;
        this.min = min;
        this.avg = avg;
        this.userInfo = userInfo;
        this.type = type;
        this.number = number;
        this.uploadState = uploadState;
    }

    public String getAccountId() {
        return accountId;
    }

    public float getAvg() {
        return avg;
    }

    /**
     * Reads the second part only when splitting on '_' gives exactly four parts, so "1_30_170_60"
     * gives 30. Null or empty info gives 0, and "1_30_170_" also gives 0 because split drops the
     * trailing empty part. A non-numeric second part makes parseInt throw NumberFormatException.
     */
    public int getAge() {
        int age = 0;
        if (!TextUtils.isEmpty(userInfo)) {
            String infos[] = userInfo.split("_");
            if (infos.length == 4) {
                age = Integer.parseInt(infos[1]);
            }
        }
        return age;
    }

    public String getKey() {
        return key;
    }

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }

    public int getNumber() {
        return number;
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

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAvg(float avg) {
        this.avg = avg;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public void setNumber(int number) {
        this.number = number;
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

    /**
     * Packs sex, age, height and body weight in that order, which is the layout getAge expects. A
     * null bean stores an empty string. A bare null argument does not compile, because both
     * overloads match it.
     */
    public void setUserInfo(UserInfoBean userInfoBean) {
        if (userInfoBean == null) {
            userInfo = "";
        } else {
            userInfo = userInfoBean.getSex() + "_" + userInfoBean.getAge() + "_" + userInfoBean.getHeight() + "_" + userInfoBean.getBodyweight();
        }
    }

    /**
     * Joins time and accountId with '_', so time 1000 and account "a1" give "1000_a1". Both must
     * be set first or IllegalStateException is thrown, although an empty accountId passes the
     * check.
     */
    public void buildKey() {
        if (this.time > 0 && this.accountId != null) {
            this.key = this.time + "_" + this.accountId;
        } else {
            throw new IllegalStateException("time accountId 需要先设置");
        }
    }

    /**
     * accountId is printed only when AppConfig.isDebugEnv() returns true; otherwise asterisks
     * replace it.
     */
    @Override
    public String toString() {
        return "DayDetect{" +
                ", time=" + time +
                ", accountId='" + (!AppConfig.isDebugEnv() ? "********" : this.accountId) + '\'' +
                ", max=" + max +
                ", min=" + min +
                ", avg=" + avg +
                ", userInfo='" + userInfo + '\'' +
                ", type=" + type +
                ", number=" + number +
                ", uploadState=" + uploadState +
                '}';
    }

}
