/*
 * Helpers for strings: an emptiness test that treats null as empty, and a generator of random
 * letters and digits drawn from one shared Random.
 */
package com.fw.bn.device;

import java.util.Random;

public final class StringUtils {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private static final Random random = new Random();

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * That many random letters and digits.
     */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each character is picked uniformly from the 62 in CHARS; a length of zero or less
            // gives the empty string.
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
