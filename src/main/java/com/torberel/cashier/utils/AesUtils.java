/*
 * Encrypts a password into the string the server decrypts: AES in ECB mode with PKCS5 padding
 * under a fixed 16-byte key, then Base64 without line breaks.
 */
package com.torberel.cashier.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 密码加密：AES/ECB/PKCS5Padding，16 字节密钥，结果 Base64（不换行）。服务端用同一密钥解密。
 */
public class AesUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    // 16 bytes, AES-128
    private static final String KEY = "TbCashierPwdK16!";

    public static String Encrypt(String content) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(KEY.getBytes(UTF8), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            // Padding rounds up to 16-byte blocks: 5 input bytes give 16 bytes (24 Base64 chars),
            // 16 give 32 (44 chars); a null content fails here and leaves wrapped by the catch.
            byte[] encrypted = cipher.doFinal(content.getBytes(UTF8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            // The JCE always has AES/ECB/PKCS5Padding, so this is not expected.
            throw new IllegalStateException(e);
        }
    }
}
