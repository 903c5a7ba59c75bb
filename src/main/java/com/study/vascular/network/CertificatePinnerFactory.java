/*
 * Builds an OkHttp CertificatePinner that binds the host of AppConfig.BASE_URL to a fixed set of
 * SHA-256 public-key pins. It returns null when that URL cannot be parsed, so callers must handle
 * a null result.
 */
package com.study.vascular.network;

import com.study.common.log.LogUtils;
import com.study.vascular.utils.AppConfig;

import okhttp3.CertificatePinner;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 服务器证书
 */
public final class CertificatePinnerFactory {
    static public CertificatePinner createPinner() {
        try {
            // Only the host part is pinned, so the scheme, port and path of BASE_URL play no role
            // in matching.
            URL url = new URL(AppConfig.BASE_URL);
            String hostname = url.getHost();
            LogUtils.i("CertPinnerFactory", "app hostname:" + hostname);
            CertificatePinner.Builder builder = new CertificatePinner.Builder();
            // OkHttp accepts the connection if any one of these pins matches a certificate in the
            // server's chain.
            builder.add(hostname,
                "sha256/5xnTDrqdvh2Vg06RCTEAM25nq25qSTenIhxj5y/iqYk=",
                "sha256/nKWcsYrc+y5I8vLf1VGByjbt+Hnasjl+9h8lNKJytoE=",
                "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=",
                "sha256/I8gVDPyl0WnILScOU4Agyx3tlM4xVr1bqErWgexFWYE=",
                "sha256/bX2Ri6lz4UqCdYdntmbFTrpmv0zVxEqhgCHCu9QV278=",
                "sha256/JdSRPPWHCXQU0p0m9sGxlCzW1k6vRdD8+BUmrbqW0yQ=");
            CertificatePinner certificatePinner = builder.build();
            return certificatePinner;
        } catch (MalformedURLException e) {
            LogUtils.e("CertPinnerFactory", "create MalformedURLException error " + e.getMessage());
            return null;
        }
    }

}
