/*
 * Reversibly encrypts strings for local storage with AES in ECB mode under a key built into the
 * class, and encodes the ciphertext as single-line Base64. decrypt reverses encrypt's output. Both
 * throw on any cipher or encoding error.
 */
package com.brinezo.propretymanager.utils.assit;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地保存密码用的可逆加密（AES，固定应用密钥，结果为Base64）
 */
public class EncryptUtil {

    /**
     * The key bytes come from getBytes with the platform charset, and SecretKeySpec uses them
     * as-is, so their length sets the AES key size.
     */
    private static final byte[] KEY = "PropertyMgrJx#16".getBytes();

    public static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
    }
}
