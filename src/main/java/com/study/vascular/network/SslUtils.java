/*
 * Builds a TLS SSLContext from optional X.509 certificate streams and an optional BKS client
 * keystore, and returns its socket factory together with its trust manager. Server chains are
 * checked against the platform's default trust store first, then against a store built from the
 * supplied certificates. Keystore and certificate problems are logged and become empty arrays.
 * Failures to create or initialise the context itself are rethrown as AssertionError.
 */
package com.study.vascular.network;

import android.util.Log;

import com.study.common.log.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {

    /*
        Build SSL factory
     */
    public static SslConfig buildSslConfig(InputStream[] certificateStream, InputStream bksFileStream, String bksPassword) {
        SslConfig sslConfig = new SslConfig();
        try {
            TrustManager[] trustManagers = createTrustManagers(certificateStream);
            // An empty key-manager array means no client certificate is offered during the
            // handshake.
            KeyManager[] keyManagers = createKeyManagers(bksFileStream, bksPassword);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            X509TrustManager trustManager;
            if (trustManagers != null) {
                // With no usable certificates the array is empty, so findX509TrustManager returns
                // null and the fallback manager then relies on the system store alone.
                trustManager = new FallbackTrustManager(findX509TrustManager(trustManagers));
            } else {
                trustManager = new RejectAllTrustManager();
            }
            // A null SecureRandom lets the provider use its default source; the context trusts
            // only the single manager chosen above.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            sslConfig.setSslSocketFactory(sslContext.getSocketFactory());
            sslConfig.setTrustManager(trustManager);
            return sslConfig;
        } catch (NoSuchAlgorithmException e) {
            // Checked failures from creating the context, building the fallback manager or calling
            // init are rethrown unchecked, so callers never handle checked exceptions here.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
    }

    /*
        Create KeyManager
     */
    private static KeyManager[] createKeyManagers(InputStream bksFileStream, String password) {
        KeyStore keyStore;
        KeyManagerFactory keyManagerFactory;
        KeyManager[] keyManagers = new KeyManager[0];
        try {
            // A missing stream or password returns the empty array, as does any failure below
            // after it is logged, so the result is never null.
            if (bksFileStream == null || password == null) {
                return keyManagers;
            }
            // The keystore is read as BKS, and the same password unlocks both the store and its
            // private keys.
            keyStore = KeyStore.getInstance("BKS");
            keyStore.load(bksFileStream, password.toCharArray());
            keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, password.toCharArray());
            keyManagers = keyManagerFactory.getKeyManagers();
        } catch (KeyStoreException e) {
            LogUtils.e("HttpsUtils", Log.getStackTraceString(e));
        } catch (NoSuchAlgorithmException e) {
            LogUtils.e("HttpsUtils", Log.getStackTraceString(e));
        } catch (UnrecoverableKeyException e) {
            LogUtils.e("HttpsUtils", Log.getStackTraceString(e));
        } catch (CertificateException e) {
            LogUtils.e("HttpsUtils", Log.getStackTraceString(e));
        } catch (IOException e) {
            LogUtils.e("HttpsUtils", "prepareKeyManager IOException");
        }
        return keyManagers;
    }

    /*
        Create TrustManager
     */
    private static TrustManager[] createTrustManagers(InputStream... certificates) {
        KeyStore keyStore;
        // A null or zero-length argument gives an empty array, which buildSslConfig turns into
        // system-only trust.
        if (certificates == null || certificates.length <= 0) {
            return new TrustManager[0];
        }
        TrustManagerFactory trustManagerFactory;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty in-memory store that holds only the supplied
            // certificates.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // Aliases are the stream positions as strings ("0", "1" and so on), so each
                // certificate gets its own entry.
                String certificateAlias = Integer.toString(index++);
                Certificate certificateVal = certificateFactory.generateCertificate(certificate);
                keyStore.setCertificateEntry(certificateAlias, certificateVal);
                if (certificate != null) {
                    try {
                        // Each stream is closed right after its certificate is parsed; a failed
                        // close is logged and the loop continues.
                        certificate.close();
                    } catch (IOException e) {
                        LogUtils.e("HttpsUtils", "prepareTrustManager Error: " + Log.getStackTraceString(e));
                    }
                }
            }
            trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (NoSuchAlgorithmException e) {
            LogUtils.e("HttpsUtils", Log.getStackTraceString(e));
        } catch (CertificateException e) {
            LogUtils.e("HttpsUtils", Log.getStackTraceString(e));
        } catch (KeyStoreException e) {
            LogUtils.e("HttpsUtils", Log.getStackTraceString(e));
        } catch (IOException e) {
            LogUtils.e("HttpsUtils", "prepareTrustManager IOException");
        }
        // After any logged failure the result is an empty array, so callers still get no trust
        // managers rather than null.
        return new TrustManager[0];
    }

    /*
        Select X509TrustManager from TrustManagers
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        // Returns the first X509TrustManager in array order, or null when there is none or the
        // array is empty.
        for (TrustManager tm : trustManagers) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        return null;
    }

    /*
        SSL Fallback trust manager
     */
    private static class FallbackTrustManager implements X509TrustManager {
        /**
         * Platform default manager, consulted first for every server chain.
         */
        private X509TrustManager systemTrustManager;
        /**
         * Manager for the supplied certificates; when it is null, only the system check decides.
         */
        private X509TrustManager customTrustManager;

        FallbackTrustManager(X509TrustManager customTrustManager)
            throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory use the platform's default CA store.
            trustManagerFactory.init((KeyStore) null);
            systemTrustManager = findX509TrustManager(trustManagerFactory.getTrustManagers());
            this.customTrustManager = customTrustManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            try {
                // Example: a chain from a publicly trusted CA passes here. A chain signed only by
                // a supplied certificate fails here, and the custom manager then accepts it. If
                // the custom check also fails, its exception propagates.
                systemTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                if (customTrustManager == null) {
                    throw e;
                }
                customTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /*
        TrustManager used when no trusted certificates are available; rejects every server certificate.
     */
    private static class RejectAllTrustManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            throw new CertificateException("No trusted certificates available");
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * Carries the socket factory together with the exact trust manager its context was initialised
     * with, so the two can be handed on as a pair.
     */
    public static class SslConfig {
        private SSLSocketFactory sslSocketFactory;
        private X509TrustManager trustManager;

        public SSLSocketFactory getSslSocketFactory() {
            return sslSocketFactory;
        }

        public X509TrustManager getTrustManager() {
            return trustManager;
        }

        public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
            this.sslSocketFactory = sslSocketFactory;
        }

        public void setTrustManager(X509TrustManager trustManager) {
            this.trustManager = trustManager;
        }
    }
}
