/*
 * Holds a user's birthday, gender, height and weight and converts them into a one-element list of
 * HwUserBasicInfo. convert always sets height and the external id. It sets weight only when the
 * weight's text form passes isNumeric, and gender only when it is non-null. When a project code is
 * given, it becomes the unique id. Birthday is stored but not read by convert.
 */
package com.huawei.hiresearch.common.model.user;

import android.text.TextUtils;

import com.huawei.hiresearch.common.convertor.IMetadataConvertExt;
import com.huawei.hiresearch.common.model.base.SensorData;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.Gender;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.BodyHeight;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.BodyWeight;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.LengthUnitValueFactory;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.MassUnitValueFactory;
import com.huawei.hiresearch.common.model.metadata.schemas.units.LengthUnit;
import com.huawei.hiresearch.common.model.metadata.schemas.units.MassUnit;
import com.huawei.hiresearch.common.model.metadata.system.HwUserBasicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户基本信息
 */
public class UserProfileInfo extends SensorData implements IMetadataConvertExt {
    /**
     * 生日
     */
    private Integer birthday;

    /**
     * 性别
     */
    private Integer gender;

    /**
     * 身高，厘米cm
     */
    private int height;

    /**
     * 体重，千克kg
     */
    private float weight;

    public UserProfileInfo() {
    }

    public UserProfileInfo(Integer birthday, Integer gender, int height, float weight) {
        this.birthday = birthday;
        this.gender = gender;
        this.height = height;
        this.weight = weight;
    }

    /**
     * 校验字符串是否只包含数字和小数点
     *
     * @param str 被校验字符串
     * @return boolean类型，如果只包含数字和小数点则为true,反之为false
     */
    private static boolean isNumeric(String str) {
        // Walks the characters from last to first and returns false at the first one that is
        // neither a digit nor '.'. An empty string passes, and so does a string with several dots.
        for (int i = str.length(); --i >= 0;) {
            int chr = str.charAt(i);
            if (!Character.isDigit(chr) && str.charAt(i) != '.') {
                return false;
            }
        }
        return true;
    }

    @Override
    public List<HwUserBasicInfo> convert(String projectCode) {
        List<HwUserBasicInfo> userBasicInfoList = new ArrayList<>();
        HwUserBasicInfo hwUserBasicInfo = new HwUserBasicInfo();

        // 设置体重
        if (isNumeric("" + this.getWeight())) {
            // Only a plain, non-negative float text passes the check above. For example, 65.5f
            // gives "65.5" and passes, while -1.0f gives "-1.0", 1.0E10f gives "1.0E10" and NaN
            // gives "NaN"; all three fail and leave weight unset. Parsing the text rather than
            // casting keeps the short decimal form, so 65.1f becomes 65.1 instead of the longer
            // binary expansion a widening cast would give.
            BodyWeight weight = new BodyWeight.Builder(MassUnitValueFactory.newUnitValue(Double.valueOf(this.getWeight() + ""), MassUnit.KILOGRAM)).build();

            hwUserBasicInfo.setWeight(weight);
        }

        // 设置身高
        BodyHeight height = new BodyHeight.Builder(LengthUnitValueFactory.newUnitValue(this.getHeight(), LengthUnit.CENTIMETER)).build();

        // Height is set unconditionally, so an unset height is sent as 0 cm.
        hwUserBasicInfo.setHeight(height);

        // 设置性别
        if (this.getGender() != null) {
            // Only 0 maps to MALE; any other non-null value, such as 1 or 2, maps to FEMALE.
            hwUserBasicInfo.setGender(this.getGender() == 0 ? Gender.MALE : Gender.FEMALE);
        }
        hwUserBasicInfo.setExternalid(this.getExternalId());

        if (!TextUtils.isEmpty(projectCode)) {
            // Unlike the workout conversion, the unique id here is the project code alone, with
            // nothing appended.
            hwUserBasicInfo.setUniqueid(projectCode);
        }

        userBasicInfoList.add(hwUserBasicInfo);

        return userBasicInfoList;
    }

    public Integer getBirthday() {
        return birthday;
    }

    public Integer getGender() {
        return gender;
    }

    public int getHeight() {
        return height;
    }

    public float getWeight() {
        return weight;
    }

    public void setBirthday(Integer birthday) {
        this.birthday = birthday;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
