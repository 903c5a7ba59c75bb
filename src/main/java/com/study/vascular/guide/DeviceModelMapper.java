package com.study.vascular.guide;

import android.text.TextUtils;

import com.study.vascular.core.connect.BltDevice;

/**
 * 设备型号映射
 */
public class DeviceModelMapper {

    /**
     * 获取设备型号
     * @param bltDevice 设备信息
     * @return 设备型号,1-HUAWEI WATCH D , 2-HUAWEI WATCH B9,3-HUAWEI WATCH GT 3 Pro,4-PORSCHE DESIGN GT 3,5- HUAWEI WATCH 3 Pro,6-HUAWEI WATCH B7
     */
    public static int getDeviceModelIndex(BltDevice bltDevice) {
        // A null device and an empty name both return 0, the same value as a name that matches no
        // pattern.
        if (null == bltDevice) {
            return 0;
        }
        String name = bltDevice.getDeviceName();
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        // Lowercased so that matching ignores case. Each check is a substring test and the first
        // hit wins, so order matters when adding patterns.
        name = name.toLowerCase();

        if (name.contains("huawei watch d")) {
            return 1;
        }

        if (name.contains("huawei watch b9")) {
            return 2;
        }

        if (name.contains("huawei watch gt 3 pro")) {
            return 3;
        }

        if (name.contains("porsche design gt 3")) {
            return 4;
        }

        if (name.contains("huawei watch 3 pro")) {
            return 5;
        }

        if (name.contains("huawei watch b7")) {
            return 6;
        }

        return 0;

    }
}
