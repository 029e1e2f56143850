/*
 * Encodes the form body that HttpPoster sends and decodes its reply: AES under a key made from the
 * app key, carried as Base64 text. The flag of encode picks the URL-safe Base64 alphabet; decode
 * reads either alphabet.
 */
package com.fw.bn.device;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class ParamEncoder {

    private static final String CIPHER = "AES/ECB/PKCS5Padding";

    /**
     * The 16-byte AES key made from the app key.
     */
    public static byte[] toKey(String appKey) {
        try {
            return MessageDigest.getInstance("MD5").digest(appKey.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encode(String text, byte[] key, boolean urlSafe) {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] encrypted = cipher.doFinal(text.getBytes("UTF-8"));
            return Base64.encodeToString(encrypted,
                    urlSafe ? Base64.NO_WRAP | Base64.URL_SAFE : Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The text, or null when it was not encoded under this key.
     */
    public static String decode(String text, byte[] key) {
        try {
            byte[] encrypted = Base64.decode(text.replace('-', '+').replace('_', '/'), Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(cipher.doFinal(encrypted), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
