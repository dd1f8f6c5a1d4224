package com.unity3d.player;

import java.nio.charset.StandardCharsets;

/** The app's string hiding. This copy decodes nothing: it gives the bytes as UTF-8 text, the key unused. */
public final class StringFog {
    private StringFog() {
    }

    public static String decrypt(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
