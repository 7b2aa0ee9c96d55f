/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying the ciphertext
 * as Base64 text. Both public methods hand back an empty or null input unchanged, and return null
 * if any step throws, after printing the stack trace. No key is stored: generateKey rebuilds it
 * from the password on each call by seeding a SecureRandom with the password bytes and drawing a
 * 192-bit key from a KeyGenerator, so decryption only works when it yields the same key that
 * encryption did.
 */
package com.zaltanix.buydiscounts.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.zaltanix.buydiscounts.Controller.CryptoProvider;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    private static final String HEX_CHARS = "0123456789ABCDEF";
    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String emptyString = "";

    /**
     * 加密并返回base64字符串
     *
     * @param password 加密密码
     * @param str 为空时原样返回
     */
    public static String encryptBase64(String password, String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        String encryptedString = null;
        try {
            // getBytes uses the platform default charset, and decryptBase64 rebuilds the text with
            // new String in the same charset, so both sides must run under the same default.
            byte[] encryptedBytes = encrypt(password, str.getBytes());
            encryptedString = new String(Base64.encode(encryptedBytes, Base64.NO_PADDING));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedString;
    }

    private static byte[] encrypt(String password, byte[] clear) throws Exception {
        byte[] raw = generateKey(password.getBytes());
        SecretKeySpec skeySpec = new SecretKeySpec(raw, ALGORITHM);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The IV is a new array of cipher.getBlockSize() bytes, built the same way in decrypt so
        // both directions agree on it.
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        return cipher.doFinal(clear);
    }

    private static byte[] generateKey(byte[] password) throws Exception {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(ALGORITHM);
        SecureRandom secureRandom;
        // The SecureRandom provider is picked by SDK level: a CryptoProvider instance above 23,
        // the provider named "Crypto" from 17 through 23, and the default lookup below 17.
        if (Build.VERSION.SDK_INT > 23) {
            secureRandom = SecureRandom.getInstance(emptyString, new CryptoProvider());
        } else if (Build.VERSION.SDK_INT >= 17) {
            secureRandom = SecureRandom.getInstance(emptyString, "Crypto");
        } else {
            secureRandom = SecureRandom.getInstance(emptyString);
        }
        secureRandom.setSeed(password);
        // 192 is the key length in bits, so getEncoded returns 24 bytes.
        keyGenerator.init(192, secureRandom);
        SecretKey secretKey = keyGenerator.generateKey();
        return secretKey.getEncoded();
    }

    /**
     * 解密base64字符串
     *
     * @param password 解密密码
     * @param str 解密内容
     */
    public static String decryptBase64(String password, String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        String decryptedString = null;
        try {
            byte[] rawKeyData = Base64.decode(str, Base64.DEFAULT);
            byte[] decryptedBytes = decrypt(password, rawKeyData);
            decryptedString = new String(decryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedString;
    }

    private static byte[] decrypt(String password, byte[] encrypted) throws Exception {
        // Rebuilds the key from the password exactly as encrypt does; there is no other link
        // between the two calls.
        byte[] raw = generateKey(password.getBytes());
        SecretKeySpec skeySpec = new SecretKeySpec(raw, ALGORITHM);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        // doFinal throws if the padding does not check out, for example under a key from a
        // different password, and decryptBase64 then returns null.
        return cipher.doFinal(encrypted);
    }
}
