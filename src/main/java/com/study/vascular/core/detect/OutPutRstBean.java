/*
 * Pairs the algorithm's stiffness result with an error code; no field is set on construction, so
 * errorCode starts at 0 and algRstData at null.
 */
package com.study.vascular.core.detect;

/*****************************************************************************
 * @ClassName: OutPutRstBean
 * @Description: 对外返回的结果
 ****************************************************************************/
public class OutPutRstBean {
    /*******************************************************************************
     * 算法返回原始数据
     *******************************************************************************/
    private StiffnessAlgResBean algRstData;

    /*******************************************************************************
     * 错误码
     *******************************************************************************/
    private int errorCode;

    public StiffnessAlgResBean getAlgRstData() {
        return algRstData;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Stores the reference as given, so later changes to that bean show through getAlgRstData.
     */
    public void setAlgRstData(StiffnessAlgResBean algRstData) {
        this.algRstData = algRstData;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
