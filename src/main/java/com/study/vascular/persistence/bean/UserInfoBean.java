/*
 * Holds one user's profile record and passes it between Android components as a Parcelable, while
 * UserInfoBeanDao maps the same fields to the USER_INFO_BEAN table. The full constructor serves
 * callers and the DAO's row reader. The protected Parcel constructor and CREATOR rebuild an
 * instance from the stream that writeToParcel produces. Every field has a plain getter and setter,
 * so a record is edited in place and then saved or passed on.
 */
package com.study.vascular.persistence.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户信息（主用户 flag=0，亲友 flag=1）
 */
public class UserInfoBean implements Parcelable {
    /**
     * Its column is TEXT PRIMARY KEY NOT NULL. The DAO returns this value unchanged after insert
     * instead of deriving a key from the row id, so it must be set before saving.
     */
    private String accountId;//主键
    private long time;
    private String userStudyId;
    private int flag;//0 主用户 1 亲友
    private int sex;
    private int age;
    private String birthDate;
    private int height;
    private int bodyweight;
    private String username;
    private String phoneNumber;
    private String userPhoto;
    private int effective;
    private String province;
    private String city;

    /**
     * Empty instance to be filled field by field through the setters.
     */
    public UserInfoBean() {
    }

    /**
     * Parameters follow the table column order, and UserInfoBeanDao.readEntity passes cursor
     * columns offset+0 to offset+14 into it in exactly this order.
     */
    public UserInfoBean(String accountId, long time, String userStudyId, int flag, int sex, int age,
                        String birthDate, int height, int bodyweight, String username, String phoneNumber,
                        String userPhoto, int effective, String province, String city) {
        this.accountId = accountId;
        this.time = time;
        this.userStudyId = userStudyId;
        this.flag = flag;
        this.sex = sex;
        this.age = age;
        this.birthDate = birthDate;
        this.height = height;
        this.bodyweight = bodyweight;
        this.username = username;
        this.phoneNumber = phoneNumber;
        this.userPhoto = userPhoto;
        this.effective = effective;
        this.province = province;
        this.city = city;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: a long for time, ints for the
     * numeric fields and strings for the rest. Changing one side without the other shifts every
     * later value; for example, sex would receive the value written for age.
     */
    protected UserInfoBean(Parcel in) {
        accountId = in.readString();
        time = in.readLong();
        userStudyId = in.readString();
        flag = in.readInt();
        sex = in.readInt();
        age = in.readInt();
        birthDate = in.readString();
        height = in.readInt();
        bodyweight = in.readInt();
        username = in.readString();
        phoneNumber = in.readString();
        userPhoto = in.readString();
        effective = in.readInt();
        province = in.readString();
        city = in.readString();
    }

    /**
     * Parcelable requires this: createFromParcel rebuilds an instance through the Parcel
     * constructor, and newArray allocates typed arrays for bulk unparceling.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            return new UserInfoBean(in);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUserStudyId() {
        return userStudyId;
    }

    public void setUserStudyId(String userStudyId) {
        this.userStudyId = userStudyId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getBodyweight() {
        return bodyweight;
    }

    public void setBodyweight(int bodyweight) {
        this.bodyweight = bodyweight;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public int getEffective() {
        return effective;
    }

    public void setEffective(int effective) {
        this.effective = effective;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String toString() {
        // The string includes only the numeric fields; accountId, names, phone number, photo,
        // birth date and location do not appear.
        return "UserInfoBean{" +
                "time=" + time +
                ", flag=" + flag +
                ", sex=" + sex +
                ", age=" + age +
                ", height=" + height +
                ", bodyweight=" + bodyweight +
                ", effective=" + effective +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format shared with the Parcel constructor. Nullable strings
        // go through writeString, which also encodes null, so the reader gets null back.
        dest.writeString(accountId);
        dest.writeLong(time);
        dest.writeString(userStudyId);
        dest.writeInt(flag);
        dest.writeInt(sex);
        dest.writeInt(age);
        dest.writeString(birthDate);
        dest.writeInt(height);
        dest.writeInt(bodyweight);
        dest.writeString(username);
        dest.writeString(phoneNumber);
        dest.writeString(userPhoto);
        dest.writeInt(effective);
        dest.writeString(province);
        dest.writeString(city);
    }
}
