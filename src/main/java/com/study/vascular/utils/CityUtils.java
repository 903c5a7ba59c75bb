/*
 * Lazily builds an ordered province-to-cities map from the province_city string array, where each
 * entry is "province|city1,city2,...". init is synchronized and returns at once after the first
 * load, so getCities can call it every time.
 */
package com.study.vascular.utils;

import com.study.vascular.App;
import com.study.vascular.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 省份-城市表（R.array.province_city），定位前载入
 */
public class CityUtils {
    private static final Map<String, String[]> CITIES = new LinkedHashMap<>();

    private CityUtils() {
    }

    public static synchronized void init() {
        if (!CITIES.isEmpty()) {
            return;
        }
        for (String item : App.getAppContext().getResources().getStringArray(R.array.province_city)) {
            String[] parts = item.split("\\|");
            // Each entry must contain a '|', otherwise parts[1] throws. The LinkedHashMap keeps
            // provinces in resource order.
            CITIES.put(parts[0], parts[1].split(","));
        }
    }

    /** 省份 -> 城市 */
    public static Map<String, String[]> getCities() {
        init();
        return CITIES;
    }
}
