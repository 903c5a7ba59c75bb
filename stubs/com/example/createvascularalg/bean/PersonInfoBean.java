// Stand-in for the native vascular algorithm library (com.example.createvascularalg, a JNI .aar that cannot be had).
package com.example.createvascularalg.bean;

/** The person measured: sex, age (years), height (cm), weight (kg). */
public class PersonInfoBean {
    private int sex;
    private int age;
    private int height;
    private int weight;

    public PersonInfoBean(int sex, int age, int height, int weight) {
        this.sex = sex;
        this.age = age;
        this.height = height;
        this.weight = weight;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return "PersonInfoBean{sex=" + sex + ", age=" + age + ", height=" + height + ", weight=" + weight + "}";
    }
}
