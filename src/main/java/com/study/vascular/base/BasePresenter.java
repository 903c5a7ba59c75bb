package com.study.vascular.base;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<V> {
    protected final String TAG = getClass().getSimpleName();
    protected final String tag = TAG;
    protected V view;
    protected V mView;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void attachView(V view) {
        this.view = view;
        this.mView = view;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * 切到主线程执行
     */
    protected void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void onDestroy() {
        disposables.clear();
        handler.removeCallbacksAndMessages(null);
        view = null;
        mView = null;
    }

    public void release() {
        onDestroy();
    }
}
