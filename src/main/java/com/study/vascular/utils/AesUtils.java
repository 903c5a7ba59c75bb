package com.study.vascular.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS5) of the app's own ids, under a key made once on this install and kept in the settings.
 */
public final class AesUtils {
    /**
     * Settings key for the Base64 AES key. Clearing the settings loses it, so text encrypted
     * earlier can no longer be decrypted.
     */
    private static final String KEY_NAME = "aes_id_key";

    private AesUtils() {
    }

    /**
     * The text with the current time, encrypted: hex of the random IV followed by the cipher text.
     */
    public static String encryptWithTimestamp(String text) {
        // The millisecond time makes each plain text unique, so the same id never gives the same
        // output twice.
        String plain = text + "_" + System.currentTimeMillis();
        try {
            // A fresh 16-byte IV per call. It is sent in front of the cipher text, so the receiver
            // can split off the first 32 hex characters.
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(getKey(), "AES"), new IvParameterSpec(iv));
            // Example: text "abc" plus "_" and 13 time digits is 17 bytes. Padding makes that 32
            // bytes, so the result is 32 + 64 = 96 hex characters.
            return toHex(iv) + toHex(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] getKey() throws GeneralSecurityException {
        String key = SpUtils.getString(KEY_NAME, "");
        // An absent setting means no key yet. A 128-bit key is made once and reused after that.
        if (key.isEmpty()) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128);
            key = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
            SpUtils.putString(KEY_NAME, key);
        }
        return Base64.decode(key, Base64.NO_WRAP);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Formatting a byte with %x adds 256 to negative values, so each byte is exactly two
            // digits. For example, -1 gives "ff".
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }
}
