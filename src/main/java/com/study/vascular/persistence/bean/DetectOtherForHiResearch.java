/*
 * A plain holder for one detection record as HiResearch metadata: app and device details, the
 * stiffness result, the velocity values and history, and the user's heart rate, age, gender,
 * weight, height and wrist. Every accessor reads or writes its field with no checks or conversion.
 * The primitive fields default to 0 when unset, and the reference fields default to null. toString
 * lists every field, including the contents of the history array.
 */
package com.study.vascular.persistence.bean;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.ArterialStiffnessResult;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.Gender;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.HeartRate;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.BodyHeight;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.BodyWeight;

import java.util.Arrays;

/**
 * The HiResearch annotation registers this class under the metadata name "DetectResult" at version
 * "2", on top of the fields it inherits from HiResearchBaseMetadata.
 */
@HiResearchMetadata(version = "2", name = "DetectResult")
public class DetectOtherForHiResearch
		extends HiResearchBaseMetadata {
	/**
	 * app版本号
	 */
	private String appVersion;
	/**
	 * 设备版本号
	 */
	private String deviceVersion;
	/**
	 * 设备类型
	 */
	private String deviceType;
	/**
	 * 设备名称
	 */
	private String deviceName;
	/**
	 * 设备ID
	 */
	private String deviceid;

	/**
	 * 错误码
	 */
	private int  errorCode;

	/**
	 * As a primitive float, an unset value reads as 0.0 and cannot be told apart from a measured
	 * 0. Unlike DetectOriginal, errorCode here is an int, so any string code must be converted
	 * before it is stored.
	 */
	private float preVelocity;

	/**
	 * 压测历史数据
	 */
	private float[] history;

	/**
	 * Held separately from preVelocity and also defaults to 0.0 when never set.
	 */
	private float velocity;

	/**
	 * 压测结果
	 */
	private ArterialStiffnessResult detectresult;

	/**
	 * A bare int with no mapping in this class; it defaults to 0.
	 */
	private int advise;

	/**
	 * 心率
	 */
	private HeartRate heartrate;

	/**
	 * 年龄
	 */
	private int age;

	/**
	 * 性别
	 */
	private Gender gender;

	/**
	 * 体重
	 */
	private BodyWeight bodyweigth;

	/**
	 * 身高
	 */
	private BodyHeight bodyheight;

	/**
	 * 用户使用左腕还是右腕
	 */
	private int hand;


	public int getAdvise() {
		return advise;
	}

	public int getAge() {
		return age;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public BodyHeight getBodyheight() {
		return bodyheight;
	}

	public BodyWeight getBodyweigth() {
		return bodyweigth;
	}

	public ArterialStiffnessResult getDetectresult() {
		return detectresult;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public String getDeviceVersion() {
		return deviceVersion;
	}

	public String getDeviceid() {
		return deviceid;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public Gender getGender() {
		return gender;
	}

	public int getHand() {
		return hand;
	}

	public HeartRate getHeartrate() {
		return heartrate;
	}

	/**
	 * Returns the stored array itself, so changes a caller makes to it also change this object.
	 */
	public float[] getHistory() {
		return history;
	}

	public float getPreVelocity() {
		return preVelocity;
	}

	public float getVelocity() {
		return velocity;
	}

	public void setAdvise(final int advise) {
		this.advise = advise;
	}

	public void setAge(final int age) {
		this.age = age;
	}

	public void setAppVersion(final String appVersion) {
		this.appVersion = appVersion;
	}

	public void setBodyheight(final BodyHeight bodyheight) {
		this.bodyheight = bodyheight;
	}

	public void setBodyweigth(final BodyWeight bodyweigth) {
		this.bodyweigth = bodyweigth;
	}

	public void setDetectresult(final ArterialStiffnessResult detectresult) {
		this.detectresult = detectresult;
	}

	public void setDeviceName(final String deviceName) {
		this.deviceName = deviceName;
	}

	public void setDeviceType(final String deviceType) {
		this.deviceType = deviceType;
	}

	public void setDeviceVersion(final String deviceVersion) {
		this.deviceVersion = deviceVersion;
	}

	public void setDeviceid(final String deviceid) {
		this.deviceid = deviceid;
	}

	public void setErrorCode(final int errorCode) {
		this.errorCode = errorCode;
	}

	public void setGender(final Gender gender) {
		this.gender = gender;
	}

	public void setHand(final int hand) {
		this.hand = hand;
	}

	public void setHeartrate(final HeartRate heartrate) {
		this.heartrate = heartrate;
	}

	/**
	 * Keeps the caller's array reference rather than a copy. Changes the caller makes to that
	 * array later show up here.
	 */
	public void setHistory(final float[] history) {
		this.history = history;
	}

	public void setPreVelocity(final float preVelocity) {
		this.preVelocity = preVelocity;
	}

	public void setVelocity(final float velocity) {
		this.velocity = velocity;
	}

	@Override
	public String toString() {
		// Arrays.toString prints the history values rather than the array's identity, and prints
		// "null" when no history was set.
		return "DetectOtherForHiResearch{" +
				"appVersion='" + appVersion + '\'' +
				", deviceVersion='" + deviceVersion + '\'' +
				", deviceType='" + deviceType + '\'' +
				", deviceName='" + deviceName + '\'' +
				", deviceid='" + deviceid + '\'' +
				", errorCode=" + errorCode +
				", preVelocity=" + preVelocity +
				", history=" + Arrays.toString(history) +
				", velocity=" + velocity +
				", detectresult=" + detectresult +
				", advise=" + advise +
				", heartrate=" + heartrate +
				", age=" + age +
				", gender=" + gender +
				", bodyweigth=" + bodyweigth +
				", bodyheight=" + bodyheight +
				", hand=" + hand +
				'}';
	}

}
