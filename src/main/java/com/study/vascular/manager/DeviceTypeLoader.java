/*
 * Builds the list of device types from string-array resources, one DeviceType per array, in the
 * order the array ids are added. Each array is positional: filter name, numeric product type, type
 * name, description, then any number of further description lines.
 */
package com.study.vascular.manager;

import android.content.Context;

import com.study.vascular.R;
import com.study.vascular.App;
import com.study.vascular.persistence.bean.DeviceType;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备类型数据加载器
 */
public final class DeviceTypeLoader {
    public static List<DeviceType> loadDeviceTypes(){

        Context context = App.getAppContext();
        // Five ids are added, and their order here is the order of the returned list.
        final List<Integer> idList = new ArrayList<>(7);

        idList.add(R.array.watch_u11_mini);
        idList.add(R.array.watch_s4);
        idList.add(R.array.watch_s4_intl);
        idList.add(R.array.watch_metal);
        idList.add(R.array.watch_fit_new);

        final List<DeviceType> deviceTypes = new ArrayList<>(idList.size());
        for (int id : idList) {
            String[] arr = context.getResources().getStringArray(id);
            DeviceType type = new DeviceType();
            type.setFilterName(arr[0]);
            // A second element that is not an integer throws NumberFormatException, and an array
            // with fewer than four elements throws ArrayIndexOutOfBoundsException.
            type.setProductType(Integer.parseInt(arr[1]));
            type.setTypeName(arr[2]);
            type.setDescribe(arr[3]);
            final List<String> describes = new ArrayList<>(7);
            // Elements from index 4 onward become the description list, which is empty when the
            // array has exactly four elements.
            for (int i = 4; i < arr.length; i++) {
                describes.add(arr[i]);
            }
            type.setDeviceDesrcribes(describes);
            deviceTypes.add(type);
        }
        return deviceTypes;
    }
}
