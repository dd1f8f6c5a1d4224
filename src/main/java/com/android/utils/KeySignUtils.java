/*
 * Builds two string values behind a lazily created shared instance: getA concatenates entries
 * picked by fixed index from four static string tables and writes a debug log line before
 * returning, while getB returns one value from StringFog.decrypt.
 */
package com.android.utils;

import com.unity3d.player.StringFog;

public class KeySignUtils {
    /**
     * Public and mutable, so any caller can replace it; getInstance fills it only while it is
     * null.
     */
    public static KeySignUtils instance = null;

    /**
     * getA reads keyW and keyD at indexes up to 25, keyN up to 9 and keyF up to 1.
     */
    private static final String[] keyW = {};
    private static final String[] keyD = {};
    private static final String[] keyN = {};
    private static final String[] keyF = {};

    public static KeySignUtils getInstance() {
        if (instance == null) {
            instance = new KeySignUtils();
        }
        return instance;
    }

    // Assembles the key from fragments spread over the lookup tables.
    public String getA() {
        StringBuilder sb = new StringBuilder();
        // Each append adds one whole table entry, so the output depends on this exact index order.
        sb.append(keyW[19]).append(keyW[25]).append(keyD[16]).append(keyD[3]).append(keyW[7]).append(keyF[1]).append(keyD[2]).append(keyD[11]).append(keyD[22]).append(keyD[19]).append(keyD[17]).append(keyW[24])
                .append(keyW[24]).append(keyD[1]).append(keyD[19]).append(keyD[0]).append(keyF[1]).append(keyW[7]).append(keyW[15]).append(keyD[4]).append(keyW[8]).append(keyW[16]).append(keyD[1]).append(keyD[18])
                .append(keyD[7]).append(keyW[23]).append(keyW[12]).append(keyN[0]).append(keyN[5]).append(keyW[15]).append(keyD[2]).append(keyW[21]).append(keyW[11]).append(keyN[7]).append(keyW[12]).append(keyW[16])
                .append(keyD[19]).append(keyW[19]).append(keyN[9]).append(keyW[17]).append(keyD[7]).append(keyD[9]).append(keyW[23]).append(keyW[7]).append(keyW[10]).append(keyW[25]).append(keyW[19]).append(keyD[25])
                .append(keyW[16]).append(keyN[9]).append(keyW[4]).append(keyD[3]).append(keyW[16]).append(keyW[18]).append(keyD[21]).append(keyD[2]).append(keyW[19]).append(keyW[11]).append(keyW[7]).append(keyN[7])
                .append(keyD[8]).append(keyD[4]).append(keyD[4]).append(keyD[15]).append(keyN[6]).append(keyN[5]).append(keyD[10]).append(keyW[6]).append(keyD[10]).append(keyD[22]).append(keyW[5]).append(keyW[20])
                .append(keyW[4]).append(keyD[6]).append(keyW[13]).append(keyW[11]).append(keyW[0]).append(keyW[16]);
        sb.append(keyD[9]).append(keyD[19]).append(keyW[7]).append(keyW[8]).append(keyW[2]).append(keyN[4]).append(keyD[13]).append(keyW[13]);
        // Tag and message are decoded on every call, and the log line is written before the result
        // is returned.
        LogOut.debug(StringFog.decrypt(new byte[]{},
                new byte[]{}),
                StringFog.decrypt(new byte[]{},
                new byte[]{}));
        return sb.toString();
    }

    public String getB() {
        // Decodes on each call and caches nothing.
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }
}
