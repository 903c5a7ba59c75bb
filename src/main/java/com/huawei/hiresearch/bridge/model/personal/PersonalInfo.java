/*
 * Holds a user's profile as mutable fields set through setters or the nine-argument constructor.
 * Height, weight, gender and age are ints, while the remaining fields are strings that stay null
 * until set.
 */
package com.huawei.hiresearch.bridge.model.personal;

public class PersonalInfo {

    /**
     * avatarId : 图片id
     * avatarUrl : 图片地址
     * "localPath": "本地图片路径"
     * nickName: "昵称"
     * height: "身高 (cm)"
     * weight: "体重(kg)"
     * gender: "性别"
     * age: "年龄"
     * location: "所在地"
     * avatarUrl: "头像"
     * tag: "朝九晚五，奋斗人群"
     */

    private String avatarId;
    /**
     * Kept separate from localPath; this class never derives one value from the other.
     */
    private String avatarUrl;
    private String nickName;
    /**
     * An int field defaults to 0 when never set, so a 0 here cannot be told apart from an unset
     * value.
     */
    private int height;
    private int weight;
    /**
     * Stored as a plain int; this class does not define which number means which gender.
     */
    private int gender;
    private int age;
    private String location;
    private String tag;
    private String localPath;

    public PersonalInfo() {
    }

    public int getAge() {
        return age;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getGender() {
        return gender;
    }

    public int getHeight() {
        return height;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getLocation() {
        return location;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTag() {
        return tag;
    }

    public int getWeight() {
        return weight;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Sets every field except avatarId, which stays null. The parameter order differs from the
     * field order, because avatarUrl comes after location, so positional calls must follow this
     * signature.
     */
    public PersonalInfo(String nickName, int height, int weight, int gender, int age, String location, String avatarUrl, String localPath, String tag) {
        this.nickName = nickName;
        this.height = height;
        this.weight = weight;
        this.gender = gender;
        this.age = age;
        this.location = location;
        this.avatarUrl = avatarUrl;
        this.localPath = localPath;
        this.tag = tag;
    }
}
