/*
 * Lists the device types returned by DeviceTypeLoader in a vertical RecyclerView. Tapping an entry
 * asks DeviceResources for that type's product page and opens it through DeviceUtils.
 */
package com.study.vascular.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.manager.DeviceResources;
import com.study.vascular.manager.DeviceTypeLoader;
import com.study.vascular.ui.adapter.ShowSupportAdapter;
import com.study.vascular.utils.DeviceUtils;

/**
 * 支持的设备列表，点击购买跳转商城
 */
public class ShowSupportDeviceActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_support_device;
    }

    @Override
    public void initViews() {
        setTitleRes(R.string.support_device);
        RecyclerView rvSupportDevice = findViewById(R.id.rv_support_device);
        rvSupportDevice.setLayoutManager(new LinearLayoutManager(this));
        // The click lambda captures this activity as the context for opening the link. The list is
        // loaded once here and is not refreshed afterwards.
        rvSupportDevice.setAdapter(new ShowSupportAdapter(this, DeviceTypeLoader.loadDeviceTypes(),
                deviceType -> DeviceUtils.openUrl(this, DeviceResources.getProductUrl(deviceType))));
    }
}
