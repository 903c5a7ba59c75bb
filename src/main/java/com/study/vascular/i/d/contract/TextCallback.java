/*
 * Plain callback delivering one String result; unlike the views it does not extend BaseView.
 */
package com.study.vascular.i.d.contract;

public interface TextCallback {
    void onResult(String text);
}
