/*
 * Turns the JSON list kept in settings under LocalInformedConsents into InformedConsent objects.
 */
package com.study.vascular.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiresearch.bridge.model.consent.InformedConsent;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的知情同意书（SP "LocalInformedConsents"，JSON）
 */
public class InformedConsentUtils {

    public static List<InformedConsent> parseInformedConsents(String json) {
        // Empty or null input, or JSON that parses to null, gives a new empty list. Malformed JSON
        // lets Gson's exception pass up to the caller.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<InformedConsent> list = new Gson().fromJson(json, new TypeToken<List<InformedConsent>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static List<InformedConsent> getLocalInformedConsents() {
        return parseInformedConsents(SpUtils.getString("LocalInformedConsents", ""));
    }
}
