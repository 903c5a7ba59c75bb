/*
 * Maps an instruction type to a new TabItem: types 1, 2 and 3 get their own tabs, and 0 or any
 * other value gets ScoreInsTab.
 */
package com.study.vascular.ui.activity.instruction;

/**
 * 说明页：InsType 的 type 对应的页面
 * 0 评分说明 1 脉搏 2 脉搏波传导速度 3 测量说明
 */
public class InsDetailFactory {

    private InsDetailFactory() {
    }

    public static TabItem create(int type) {
        switch (type) {
            case 1:
                return new PulseRateTab();
            case 2:
                return new PulseRateSecondaryTab();
            case 3:
                return new InsTab();
            default:
                return new ScoreInsTab();
        }
    }
}
