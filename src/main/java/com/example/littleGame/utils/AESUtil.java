package com.example.littleGame.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The encoding of the /jm.php protocol: AES (ECB, PKCS5 padding) with the key below, cipher text
 * in URL-safe Base64 without padding. Plain Java only, so plain JUnit can use it too.
 */
public class AESUtil {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final byte[] KEY = "Lg7Kq2Vx9Pd4Rt6M".getBytes(StandardCharsets.UTF_8);
    /** Query prefix marking an encrypted request; the cipher text follows as "data". */
    private static final String FLAG = "flag=1&data=";

    /** Cipher text of the text, URL-safe Base64. */
    private static String Encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(encrypted);
        } catch (Exception e) {
            // AES/ECB/PKCS5Padding is available on every platform
            throw new IllegalStateException(e);
        }
    }

    /** The query string of an encrypted request: "flag=1&data=<cipher text>". */
    public static String EncryptAndAddFlag(String text) {
        return FLAG + Encrypt(text);
    }

    /**
     * The plain text of a cipher text, flagged (as EncryptAndAddFlag gives it) or not; null when
     * the text is not one.
     */
    public static String Decrypt(String cipherText) {
        try {
            String text = cipherText.trim();
            if (text.startsWith(FLAG)) {
                text = text.substring(FLAG.length());
            }
            byte[] encrypted = Base64.getUrlDecoder().decode(text);
            if (encrypted.length == 0) {
                // even "" encrypts to one block
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // not Base64, or not a cipher text of this key
            return null;
        }
    }
}
