/*
 * Plain request body for a registration call: the caller fills profile fields through the setters,
 * and toString prints every field between braces. Each String field starts as null except name,
 * which has a fixed initial value. Each int field starts at 0, the value the field comments give
 * as the default for the optional flags.
 */
package com.study.vascular.persistence.bean;

public class RegistProRequestBean {
    /**
     * The fields are package-private, so classes in this package can read and write them without
     * going through the accessors.
     */
    int sex;//	是	性别；0：女；1：男；2：未知
    /**
     * Birth date, height and body weight are kept as strings, so no parsing, range check or unit
     * conversion happens here. The caller must supply the text form shown in the field comments.
     */
    String birthDate;//	是	出生日期；例	"1998-04-02"
    String height;//	是	身高；例	"170.1"	单位：cm
    String bodyweight;//	是	体重；例	"60.5"	单位：kg
    String signature;//	是	签名
    String province;//	是	省份；填写"国家非直辖市行政区-城市"如
    String city;//		湖北-武汉
    String appName;//		应用名字
    /**
     * The only field with an initial value. setName replaces it, and passing null clears it.
     */
    String name = "acmehealth"; //这个影响公司名称
    /**
     * Each int flag below is 0 until its setter is called, so an unset flag reads as 0 and is
     * never distinguishable from an explicit 0.
     */
    int xfxc;//	是	吸烟；0：否；1：是
    int xhqd;//		有无饮酒习惯；不填默认为0；0：不饮酒；1：饮酒
    int gxy;//		有无高血压病史；不填默认为0；0：无；1：有
    int tnb;//		有无糖尿病病史；不填默认为0；0：无；1：有
    int gxb;//		有无冠心病病史；不填默认为0；0：无；1：有
    int yjsmhxza;//		有无阻塞性睡眠呼吸暂病史；不填默认为0；0：无；1：有
    int xlsj;//		心律失常病史；不填默认为0；0：无；1：有
    int jzxgnkj;//		不填默认为0；0：无；1：有

    public String getAppName() {
        return appName;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getBodyweight() {
        return bodyweight;
    }

    public String getCity() {
        return city;
    }

    public int getGxb() {
        return gxb;
    }

    public int getGxy() {
        return gxy;
    }

    public String getHeight() {
        return height;
    }

    public int getJzxgnkj() {
        return jzxgnkj;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public int getTnb() {
        return tnb;
    }

    public int getXfxc() {
        return xfxc;
    }

    public int getXhqd() {
        return xhqd;
    }

    public int getXlsj() {
        return xlsj;
    }

    public int getYjsmhxza() {
        return yjsmhxza;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setBodyweight(String bodyweight) {
        this.bodyweight = bodyweight;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setGxb(int gxb) {
        this.gxb = gxb;
    }

    public void setGxy(int gxy) {
        this.gxy = gxy;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setJzxgnkj(int jzxgnkj) {
        this.jzxgnkj = jzxgnkj;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTnb(int tnb) {
        this.tnb = tnb;
    }

    public void setXfxc(int xfxc) {
        this.xfxc = xfxc;
    }

    public void setXhqd(int xhqd) {
        this.xhqd = xhqd;
    }

    public void setXlsj(int xlsj) {
        this.xlsj = xlsj;
    }

    public void setYjsmhxza(int yjsmhxza) {
        this.yjsmhxza = yjsmhxza;
    }

    /**
     * Prints every field, signature included, in declaration order, with string values in single
     * quotes.
     */
    @Override
    public String toString() {
        return "{" +
                "sex=" + sex +
                ", birthDate='" + birthDate + '\'' +
                ", height='" + height + '\'' +
                ", bodyweight='" + bodyweight + '\'' +
                ", signature='" + signature + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", appName='" + appName + '\'' +
                ", name='" + name + '\'' +
                ", xfxc=" + xfxc +
                ", xhqd=" + xhqd +
                ", gxy=" + gxy +
                ", tnb=" + tnb +
                ", gxb=" + gxb +
                ", yjsmhxza=" + yjsmhxza +
                ", xlsj=" + xlsj +
                ", jzxgnkj=" + jzxgnkj +
                '}';
    }
}
