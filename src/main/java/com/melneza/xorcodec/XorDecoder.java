package com.melneza.xorcodec;

import java.nio.charset.StandardCharsets;

public final class XorDecoder {
    /**
     * Overwrites the caller's input array. An empty mask throws unless the input is also empty.
     */
    public String decodeString(byte[] input, byte[] mask) {
        return new String(xorBytes(input, mask), StandardCharsets.UTF_8);
    }

    // XORs each byte with the repeating mask, modifying the input array in place.
    private static byte[] xorBytes(byte[] bytes, byte[] mask) {
        int len = bytes.length;
        int i = 0;
        int maskLength = mask.length;
        int maskIndex = 0;
        while (i < len) {
            // The mask wraps: 5 input bytes with a 2-byte mask use mask indices 0,1,0,1,0.
            if (maskIndex >= maskLength) maskIndex = 0;
            bytes[i] ^= mask[maskIndex];
            i++;
            maskIndex++;
        }
        return bytes;
    }
}
