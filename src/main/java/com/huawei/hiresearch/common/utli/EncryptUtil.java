/*
 * Upload secret protocol, shared with the Bridge stand-in (stubs/bridge):
 *   algorithm  AES/CBC/PKCS5Padding
 *   decrypt(iv, encrypted): key = the app setting R.string.hiresearch_upload_key, Base64 of a 16-byte AES key;
 *              iv = Base64 of 16 bytes; encrypted = Base64 of the cipher text; returns the plain text as UTF-8
 *              (the archive key of an upload, or the OBS access secret).
 *   initAESCipher(key, iv): an ENCRYPT cipher for the upload archive; key = Base64 of the AES key (the decrypted
 *              archive key), iv = Base64 of 16 bytes.
 *   Base64 is the standard alphabet with padding.
 */
package com.huawei.hiresearch.common.utli;

import android.util.Base64;

import com.huawei.hiresearch.common.log.Logger;
import com.huawei.hiresearch.common.manager.ResManager;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密工具类
 */
public class EncryptUtil {
    private static final String TAG = "EncryptUtil";

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static final String KEY_RES_NAME = "hiresearch_upload_key";

    private EncryptUtil() {
    }

    /**
     * Unlike decrypt, errors are thrown to the caller. The key here is the one passed in, not the
     * app resource.
     */
    public static Cipher initAESCipher(String key, String iv) throws NoSuchPaddingException,
        NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException {
        return initCipher(Cipher.ENCRYPT_MODE, key, iv);
    }

    /**
     * 用应用配置的密钥解密Bridge下发的密文，失败返回null
     */
    public static String decrypt(String iv, String encrypted) {
        try {
            // The key comes from the app string resource named by KEY_RES_NAME and must decode to
            // 16, 24 or 32 bytes.
            Cipher cipher = initCipher(Cipher.DECRYPT_MODE, ResManager.getString(KEY_RES_NAME), iv);
            // The IV must decode to 16 bytes for AES/CBC. Bad Base64, a wrong length or wrong
            // padding all end in the catch.
            byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            Logger.e(TAG, "decrypt", "decrypt failed:" + e.getMessage(), e);
            return null;
        }
    }

    private static Cipher initCipher(int mode, String key, String iv) throws NoSuchPaddingException,
        NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // Both key and IV are Base64 with the standard alphabet, decoded using Base64.DEFAULT.
        cipher.init(mode, new SecretKeySpec(Base64.decode(key, Base64.DEFAULT), "AES"),
            new IvParameterSpec(Base64.decode(iv, Base64.DEFAULT)));
        return cipher;
    }
}
