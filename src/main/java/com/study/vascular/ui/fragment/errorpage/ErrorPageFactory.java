/*
 * Maps a measurement status code to the message and illustration shown on the error page,
 * returning a new ErrorPageInfo on each call. Codes pick one of two illustrations or none. Several
 * codes share a message, and any unlisted code falls to a generic one.
 */
package com.study.vascular.ui.fragment.errorpage;

import com.study.vascular.R;

/**
 * 按测量状态码（DetectingFragment.handleErrorCode 换算后的 code）给出异常页内容
 */
public final class ErrorPageFactory {

    public static ErrorPageInfo create(int code) {
        switch (code) {
            case 1: // 未佩戴好、没有信号
                return new ErrorPageInfo(R.string.tip_detecting_error0, R.drawable.redetect_wear);
            case 2:
                return new ErrorPageInfo(R.string.tip_detecting_error2, R.drawable.redetect_wear);
            case 3:
                return new ErrorPageInfo(R.string.tip_detecting_error3, R.drawable.redetect_wear);
            // Codes 4 and 5 share one message, as do 7 and 8 below.
            case 4:
            case 5:
                return new ErrorPageInfo(R.string.tip_detecting_error4, R.drawable.redetect_wear);
            case 6:
                return new ErrorPageInfo(R.string.tip_detecting_error6, R.drawable.redetect_disconnect);
            case 7:
            case 8:
                return new ErrorPageInfo(R.string.tip_detecting_error8, R.drawable.redetect_disconnect);
            case 9:
                return new ErrorPageInfo(R.string.tip_detecting_error9, R.drawable.redetect_wear);
            case 10:
                // The one-argument form sets image id 0, so this page, like those for codes 14 and
                // 16, has no picture.
                return new ErrorPageInfo(R.string.tip_detecting_error10);
            case 12:
                return new ErrorPageInfo(R.string.tip_detecting_error12, R.drawable.redetect_disconnect);
            case 13:
                return new ErrorPageInfo(R.string.tip_detecting_error13, R.drawable.redetect_disconnect);
            case 14:
                return new ErrorPageInfo(R.string.tip_detecting_error14);
            case 15:
                return new ErrorPageInfo(R.string.tip_detecting_error15, R.drawable.redetect_disconnect);
            case 16: // 算法计算中
                return new ErrorPageInfo(R.string.tip_detecting_error16);
            case 17: // 疑似非窦性心律
                return new ErrorPageInfo(R.string.exclide_sinus, R.drawable.redetect_wear);
            // Code 11 and every code not listed, including 0 and negatives, end here with no
            // picture.
            default:
                return new ErrorPageInfo(R.string.tip_detecting_error11);
        }
    }
}
