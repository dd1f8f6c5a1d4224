/*
 * Decrypts Base64-encoded ciphertexts into plain strings at runtime through the static value
 * method. A lazily created singleton derives its key and IV once by hashing a passphrase built
 * from the keyW fragments. Each decode call then uses a fresh Cipher and returns the input
 * unchanged if anything fails.
 */
package com.android.utils;

import android.os.Build;

import com.unity3d.player.StringFog;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 字符串字典，运行时解密取值
 */
public class StringDict {

    /**
     * Declared volatile so the double-checked locking in instance() never hands another thread a
     * partly constructed StringDict.
     */
    private static volatile StringDict instance;

    private SecretKeySpec keySpec;
    private IvParameterSpec ivSpec;

    public static final String KEY1 = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String KEY2 = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String KEY3 = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String KEY4 = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String KEY5 = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String KEY6 = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String KEY7 = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String KEY8 = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String KEY9 = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String KEY10 = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String KEY11 = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String KEY12 = StringFog.decrypt(new byte[]{}, new byte[]{});

    private static final String[] keyW = {};

    /**
     * Static fields initialize in textual order, so this must stay below keyW: key() reads that
     * array and would see null if placed above it.
     */
    private static final String key = key();

    private StringDict() {
        byte[] hash;
        try {
            MessageDigest digest = MessageDigest.getInstance(com.unity3d.player.StringFog.decrypt(new byte[]{}, new byte[]{}));
            hash = digest.digest(key.getBytes(com.unity3d.player.StringFog.decrypt(new byte[]{}, new byte[]{})));
        } catch (Exception e) {
            // The failure is rethrown unchecked, so instance stays null and the next value() call
            // tries construction again.
            throw new RuntimeException(e);
        }
        keySpec = new SecretKeySpec(hash, com.unity3d.player.StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The whole digest is the key and its first 16 bytes are reused as the IV, so both follow
        // only from the passphrase.
        ivSpec = new IvParameterSpec(Arrays.copyOfRange(hash, 0, 16));
    }

    private static StringDict instance() {
        if (instance == null) {
            synchronized (StringDict.class) {
                if (instance == null) {
                    instance = new StringDict();
                }
            }
        }
        return instance;
    }

    private String decode(String value) {
        try {
            // A new Cipher is made per call because Cipher objects hold state and are not
            // thread-safe, so concurrent value() calls share none.
            Cipher cipher = Cipher.getInstance(com.unity3d.player.StringFog.decrypt(new byte[]{}, new byte[]{}));
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

            byte[] result;
            // java.util.Base64 exists only from API 26 (O), so older devices use
            // android.util.Base64 instead.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                result = cipher.doFinal(Base64.getDecoder().decode(value));
            } else {
                result = cipher.doFinal(android.util.Base64.decode(value, android.util.Base64.DEFAULT));
            }
            return new String(result);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached only after an exception, so the caller gets its own input back and cannot tell
        // it apart from a decoded value.
        return value;
    }

    public static String value(String key) {
        return instance().decode(key);
    }

    public static String key() {
        // Joins sixteen keyW fragments in a fixed order that reads indices up to 19, using index 0
        // twice and index 12 three times.
        return keyW[7] + keyW[0] + keyW[15] + keyW[10] + keyW[13]
                + keyW[0] + keyW[12] + keyW[4] + keyW[11] + keyW[8]
                + keyW[18] + keyW[19] + keyW[2] + keyW[14] + keyW[12] + keyW[12];
    }


}
