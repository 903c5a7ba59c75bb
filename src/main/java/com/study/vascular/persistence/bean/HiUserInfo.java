/*
 * Row of the HI_USER_INFO table holding an auto-assigned id, the user's study id and a user-info
 * string; HiUserInfoDao reads and writes it.
 */
package com.study.vascular.persistence.bean;

/**
 * 待上传的用户信息（userInfo 为 UserInfoBean 的 JSON）
 */
public class HiUserInfo {
    private Long id;
    private String userStudyId;
    private String userInfo;

    public HiUserInfo() {
    }

    public HiUserInfo(Long id, String userStudyId, String userInfo) {
        this.id = id;
        this.userStudyId = userStudyId;
        this.userInfo = userInfo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserStudyId() {
        return userStudyId;
    }

    public void setUserStudyId(String userStudyId) {
        this.userStudyId = userStudyId;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        // Prints only the id, leaving the study id and the stored user-info text out of the
        // output.
        return "HiUserInfo{id=" + id + '}';
    }
}
