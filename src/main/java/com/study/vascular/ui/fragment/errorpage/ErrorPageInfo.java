package com.study.vascular.ui.fragment.errorpage;

/**
 * 测量异常页的内容：提示文字与示意图（示意图按手表型号区分）
 */
public class ErrorPageInfo {
    private final int textResId;
    private final int[] imageResIds;

    public ErrorPageInfo(int textResId, int... imageResIds) {
        this.textResId = textResId;
        this.imageResIds = imageResIds;
    }

    public int getTextResId() {
        return textResId;
    }

    /**
     * 取该型号的示意图，没有单独示意图的型号用第一张
     */
    public int getImageResId(int productType) {
        if (imageResIds.length == 0) {
            return 0;
        }
        if (productType >= 0 && productType < imageResIds.length) {
            return imageResIds[productType];
        }
        return imageResIds[0];
    }
}
