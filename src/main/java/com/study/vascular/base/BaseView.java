package com.study.vascular.base;

import android.content.Context;

public interface BaseView {
    Context getContext();
}
