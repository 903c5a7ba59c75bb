/*
 * PpgParams preset with each value five times the Data100Hz value.
 */
package com.study.vascular.core.algorithm;

public class Data500Hz extends PpgParams{

    public Data500Hz(){
        ppgStandard = 350;
        ppgLimitSize = 200;
        ppgIndexRangeOne =80;
        ppgIndexRangeTwo =40;
        ppgSize = 50;
    }
}
