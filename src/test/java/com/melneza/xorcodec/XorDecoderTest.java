/*
 * Checks that decodeString XORs each input byte with the mask byte at index i mod mask length. It
 * writes the result back into the input array, so the input holds "hello" afterwards. An empty
 * input gives "", and a non-empty input with an empty mask throws.
 */
package com.melneza.xorcodec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class XorDecoderTest {
    @Test
    public void eachByteIsXoredWithTheWrappingMaskInPlace() {
        byte[] input = {'h' ^ 1, 'e' ^ 2, 'l' ^ 1, 'l' ^ 2, 'o' ^ 1};
        assertEquals("hello", new XorDecoder().decodeString(input, new byte[]{1, 2}));
        assertArrayEquals("hello".getBytes(StandardCharsets.UTF_8), input);
        assertEquals("", new XorDecoder().decodeString(new byte[0], new byte[0]));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new XorDecoder().decodeString(new byte[]{1}, new byte[0]));
    }
}
