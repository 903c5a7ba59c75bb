/*
 * Holds the settings for the bridge client. The base URL is chosen from string resources by
 * environment, and the project code and name are set by the caller. It also builds an upload
 * client configuration on first use and derives request header values (accept language, user
 * agent) from the device locale and build fields. The URL, code and name setters ignore null or
 * empty input, so an earlier value stays in place. getStudyName and getUploadClientConfiguration
 * write to fields the first time they are called.
 */
package com.huawei.hiresearch.bridge.config;

import android.content.Context;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.text.TextUtils;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Strings;

import com.study.vascular.R;

import java.text.MessageFormat;
import java.util.Locale;

@AnyThread
public class BridgeConfig {

    public static final String DEFAULTACCEPTLANGUAGE = "zh-cn";

    private final Context applicationContext;

    private int env = EnvUrls.PRODUCTION;

    private String bridgeServiceBaseUrl;

    private String projectCode;

    private String projectName;

    private UploadClientConfiguration uploadClientConfiguration;


    /**
     * A null context fails at once with an exception named after the parameter. The object keeps
     * the application-level context, and the production URL is set to match the default env.
     */
    public BridgeConfig(@NonNull Context applicationContext) {
        if (applicationContext == null) {
            throw new NullPointerException("applicationContext");
        }
        this.applicationContext = applicationContext.getApplicationContext();
        this.setBaseUrl(applicationContext.getString(R.string.url_production));
    }

    @NonNull
    private String capitalize(@Nullable String source) {
        if (source != null && source.length() != 0) {
            char first = source.charAt(0);
            return Character.isUpperCase(first) ? source : Character.toUpperCase(first) + source.substring(1);
        } else {
            return "";
        }
    }

    @NonNull
    public String getAcceptLanguage() {
        // 返回类似 zh-cn 这种格式的Language
        if (VERSION.SDK_INT >= VERSION_CODES.N) {
            // On API 24 and later this returns every configured locale as comma-separated tags,
            // for example "zh-CN,en-US".
            return this.applicationContext.getResources().getConfiguration().getLocales().toLanguageTags();
        } else {
            final Locale locale = this.applicationContext.getResources().getConfiguration().locale;
            if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
                return locale.toLanguageTag();
            } else {
                // Below API 21 this joins language and country, so a Chinese locale for China
                // gives "zh-CN". A locale without a country gives "zh-".
                return MessageFormat.format("{0}-{1}", new Object[]{locale.getLanguage(), locale.getCountry()});
            }
        }
    }

    public Context getApplicationContext() {
        return this.applicationContext;
    }

    @NonNull
    public String getBaseUrl() {
        return this.bridgeServiceBaseUrl;
    }

    public int getEnv() {
        return this.env;
    }

    @NonNull
    public int getAppVersion() {
        return 1;
    }

    public int getSdkVersion() {
        return 2;
    }

    @NonNull
    public String getProjectCode() {
        // Stays null until setProjectCode receives a non-empty value.
        return this.projectCode;
    }

    @NonNull
    public String getStudyName() {
        // The fallback name is stored in the field, so later calls return it unchanged until
        // setProjectName replaces it.
        if (Strings.isNullOrEmpty(this.projectName)) {
            this.projectName = "Test Study";
        }

        return this.projectName;
    }

    @NonNull
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (TextUtils.isEmpty(manufacturer)) {
            manufacturer = "Unknown";
        }

        if (TextUtils.isEmpty(model)) {
            model = "Android";
        }

        // The startsWith check is case-sensitive. Manufacturer "acme" with model "X1" gives "Acme
        // X1". Model "acme X1" already starts with "acme", so only the model is capitalised and
        // the result is "Acme X1" again.
        return model.startsWith(manufacturer) ? this.capitalize(model) : this.capitalize(manufacturer) + " " + model;
    }

    @NonNull
    public final String getUserAgent() {
        // Example: "Test Study/1 (Acme X1; Android 10) BridgeSDK/2".
        return this.getStudyName() + '/' + this.getAppVersion() + " (" + this.getDeviceName() + "; Android " + VERSION.RELEASE + ") BridgeSDK/" + this.getSdkVersion();
    }

    public void setBaseUrl(String baseurl) {
        // Null or empty input is ignored, so the last valid URL is kept.
        if (!Strings.isNullOrEmpty(baseurl)) {
            this.bridgeServiceBaseUrl = baseurl;
        }

    }

    public void setEnv(int env) {
        this.env = env;
        // Only BETA selects the beta URL. ALPHA and any other value load the production URL, while
        // env still records the number that was passed in.
        if (env == EnvUrls.BETA) {
            this.setBaseUrl(this.applicationContext.getString(R.string.url_beta));
        } else {
            this.setBaseUrl(this.applicationContext.getString(R.string.url_production));
        }

    }

    public void setProjectCode(String projectCode) {
        if (!Strings.isNullOrEmpty(projectCode)) {
            this.projectCode = projectCode;
        }

    }

    public void setProjectName(String projectName) {
        if (!Strings.isNullOrEmpty(projectName)) {
            this.projectName = projectName;
        }

    }

    public UploadClientConfiguration getUploadClientConfiguration() {
        if (this.uploadClientConfiguration == null) {
            // The lazy default uses 30000 for both timeouts, 5 concurrent requests, 2 retries and
            // HTTP DNS on. It differs from the no-argument defaults of UploadClientConfiguration,
            // which are 60000 and 3.
            this.uploadClientConfiguration = new UploadClientConfiguration(30 * 1000, 30 * 1000, 5, 2, true);
        }
        return this.uploadClientConfiguration;
    }

    public void setUploadClientConfiguration(UploadClientConfiguration uploadClientConfiguration) {
        // Null is accepted here. The next get call then builds the default instance again.
        this.uploadClientConfiguration = uploadClientConfiguration;
    }
}
