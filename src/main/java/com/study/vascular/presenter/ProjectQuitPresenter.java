/*
 * Leaves a research project through the bridge SDK's project provider and separately tears down
 * all known Bluetooth devices. quitProject checks the project code and subscribes to the quit
 * request, registering the subscription with addDisposable. It then routes success, a refused
 * response or a thrown error to the view. quitAllDevices works only on local device state and does
 * not depend on the quit request.
 */
package com.study.vascular.presenter;

import android.text.TextUtils;

import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.provider.StudyProjectProvider;
import com.study.vascular.base.BasePresenter;
import com.study.vascular.core.connect.BltDevice;
import com.study.vascular.core.connect.DeviceDataCenter;
import com.study.vascular.core.connect.DevicesManager;
import com.study.vascular.core.connect.GlobalDataCenter;
import com.study.vascular.i.d.contract.HttpMessageView;

import java.util.List;

/**
 * 退出项目
 */
public class ProjectQuitPresenter extends BasePresenter<HttpMessageView> {

    public void quitProject(String code) {
        if (TextUtils.isEmpty(code)) {
            notifyError("projectCode == null");
            return;
        }
        StudyProjectProvider projectProvider = BridgeManager2.getInstance(code).getStudyProjectProvider();
        // A code that has no provider stops here with a message, before any request is made.
        if (projectProvider == null) {
            notifyError("studyProjectProvider == null, projectCode:" + code);
            return;
        }
        addDisposable(projectProvider.quit().subscribe(it -> {
            if (mView == null) {
                return;
            }
            // A response that arrives but reports failure is passed to the view in full. Only a
            // thrown error takes the message-only path.
            if (it.getSuccess()) {
                mView.onRequestDone();
            } else {
                mView.showResponse(it);
            }
        }, it -> notifyError(it.getMessage())));
    }

    public void quitAllDevices() {
        DeviceDataCenter mGlobalDataCenter = GlobalDataCenter.getInstance();

        List<BltDevice> devices = mGlobalDataCenter.getDevices();
        if (devices != null) {
            for (BltDevice device : devices) {
                //删除本地数据
                mGlobalDataCenter.removeFromLocal(device);
                //从内存中删除
                DevicesManager.getInstance().removeDevice(device);
            }
        }
        // The data center is cleared even when getDevices returned null.
        mGlobalDataCenter.clear();
    }

    private void notifyError(String msg) {
        if (mView != null) {
            mView.showMessage(msg);
        }
    }
}
