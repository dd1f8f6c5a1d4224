package com.melneza.baseutils;

/** Boolean preferences under the library's obfuscated names: Ж reads, ላ writes. */
public class u1b1e {
    public static boolean Ж(String key, boolean defValue) {
        return SpUtils.getBoolean(key, defValue);
    }

    public static void ላ(String key, boolean value) {
        SpUtils.putBoolean(key, value);
    }
}
