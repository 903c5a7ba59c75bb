/*
 * Immutable pair of a message resource id and an illustration resource id, where 0 means no
 * illustration.
 */
package com.study.vascular.ui.fragment.errorpage;

/**
 * 测量异常页的内容：提示文字与示意图（各型号同一张）
 */
public class ErrorPageInfo {
    private final int textResId;
    private final int imageResId;

    public ErrorPageInfo(int textResId) {
        this(textResId, 0);
    }

    public ErrorPageInfo(int textResId, int imageResId) {
        this.textResId = textResId;
        this.imageResId = imageResId;
    }

    public int getTextResId() {
        return textResId;
    }

    /**
     * 示意图，没有时为 0
     */
    public int getImageResId(int productType) {
        // productType is ignored, so every product gets the same picture.
        return imageResId;
    }
}
