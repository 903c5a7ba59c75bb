/*
 * Holds a province and a city string, written through setters; the class has no getters.
 */
package com.study.vascular.persistence.bean;

/**
 * 用户定位城市（省份、城市）
 */
public class UserLocation {
    private String province;
    private String city;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
