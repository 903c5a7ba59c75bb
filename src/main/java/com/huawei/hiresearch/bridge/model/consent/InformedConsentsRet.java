/*
 * Gson wrapper for a response whose JSON key userLatestInformedConsentsRet holds a list of
 * InformedConsent entries. The list stays null unless the JSON or the setter supplies one.
 */
package com.huawei.hiresearch.bridge.model.consent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InformedConsentsRet {
    @SerializedName("userLatestInformedConsentsRet")
    List<InformedConsent> informedConsentList = null;

    public List<InformedConsent> getInformedConsentList() {
        return informedConsentList;
    }

    public void setInformedConsentList(List<InformedConsent> informedConsentList) {
        this.informedConsentList = informedConsentList;
    }
}
