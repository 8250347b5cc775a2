package com.sydara.autopaint.common;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The licence protocol's ciphers: AES/CBC/PKCS5 with the key and IV given as text, RSA/PKCS1 with a
 * Base64 PKCS#8 private key; cipher text is Base64, plain text UTF-8.
 */
public class RSAUtils {
    public static String AESEncrypt(String data, String key, String iv) throws Exception {
        return Base64.encodeToString(aes(Cipher.ENCRYPT_MODE, key, iv).doFinal(data.getBytes("utf-8")), Base64.NO_WRAP);
    }

    public static String AESDecrypt(String data, String key, String iv) throws Exception {
        return new String(aes(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(data, Base64.DEFAULT)), "utf-8");
    }

    /** null when the key or the data is not usable. */
    public static String RSADecrypt(String data, String privateKey) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "utf-8");
        } catch (Exception ex) {
            return null;
        }
    }

    private static Cipher aes(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes("utf-8"), "AES"), new IvParameterSpec(iv.getBytes("utf-8")));
        return cipher;
    }
}
