/*
 * Turns base64 AES/CBC text into a UTF-8 string, using a key and an IV given as strings.
 */
package com.tordarix.multiplication_table_test_quiz.cryptography;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESEnDecryption {

    /** Decodes enStr from base64 and decrypts it with AES/CBC/PKCS5Padding under keyStr and ivStr. */
    public static String decryptStrAndFromBase64(String ivStr, String keyStr, String enStr) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The strings' UTF-8 bytes are used directly, so the key must come to 16, 24 or 32 bytes
        // and the IV to 16 bytes, or init throws.
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(keyStr.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(ivStr.getBytes(StandardCharsets.UTF_8)));
        byte[] plain = cipher.doFinal(Base64.decode(enStr, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
