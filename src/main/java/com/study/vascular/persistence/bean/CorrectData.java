/*
 * Immutable pair of two int ids, one for an image and one for its instruction, fixed in the
 * constructor and exposed through getters only.
 */
package com.study.vascular.persistence.bean;

/**
 * 正确姿势说明: 图片和说明文字
 */
public class CorrectData {
    private int imgId;
    private int correctIns;

    public CorrectData(int imgId, int correctIns) {
        this.imgId = imgId;
        this.correctIns = correctIns;
    }

    public int getImgId() {
        return imgId;
    }

    public int getCorrectIns() {
        return correctIns;
    }
}
