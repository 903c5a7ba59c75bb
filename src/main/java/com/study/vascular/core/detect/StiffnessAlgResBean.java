/*
 * Holds one stiffness algorithm result: original and reported PWV, stiffness type and average
 * heart rate. DetectAnalyzer.buildResult reads the reported PWV as velocity, the type as the
 * result type and the heart rate as pulse; it does not read the original PWV.
 */
package com.study.vascular.core.detect;

public class StiffnessAlgResBean {
    /*******************************************************************************
     * pwv原始结果
     *******************************************************************************/
    private float pwvDataOri;

    /*******************************************************************************
     * pwv结果(这个是真正传出去的结果)
     *******************************************************************************/
    private float pwvData;

    /*******************************************************************************
     * 1表示正常，2表示轻度硬化，3表示坚硬
     *******************************************************************************/
    private int stiffnessType;

    /*******************************************************************************
     * 平均心率值
     *******************************************************************************/
    private int averHeartRate;

    public int getAverHeartRate() {
        return averHeartRate;
    }

    public float getPwvData() {
        return pwvData;
    }

    public float getPwvDataOri() {
        return pwvDataOri;
    }

    public int getStiffnessType() {
        return stiffnessType;
    }

    @Override
    public String toString() {
        // Lists all four fields, with the reported PWV first and the original last.
        return "StiffnessAlgResBean{pwvData=" + pwvData + ", stiffnessType=" + stiffnessType + ", averHeartRate=" + averHeartRate + ", pwvDataOri=" + pwvDataOri + "}";
    }
}
