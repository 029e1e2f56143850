/*
 * Works out the exact output size for the encoding done by c, allocates that buffer, and runs c
 * over the input once with the final flag set.
 */
package com.inmobi.a.a;

public class a {
    private a() {

    }

    public static byte[] a(byte[] input, int flags) {
        return a(input, 0, input.length, flags);
    }

    public static byte[] a(byte[] input, int offset, int length, int flags) {
        c encoder = new c(flags, null);

        // Each full 3-byte group gives 4 output bytes; a length of 10 starts at 12 here.
        int output_len = length / 3 * 4;
        if (encoder.d) {
            // a started group of 3 bytes is padded to 4 chars
            if (length % 3 > 0) {
                output_len += 4;
            }
        } else {
            // Without d, a remainder of 1 adds 2 and a remainder of 2 adds 3, so length 10 gives
            // 12 + 2 = 14.
            switch (length % 3) {
                case 1:
                    output_len += 2;
                    break;
                case 2:
                    output_len += 3;
                    break;
            }
        }

        if (encoder.e && length > 0) {
            // one line separator per 57 input bytes
            int lines = (length - 1) / 57 + 1;
            int separator_len = encoder.f ? 2 : 1;
            output_len += lines * separator_len;
        }

        encoder.a = new byte[output_len];
        encoder.a(input, offset, length, true);

        // This check runs only when assertions are enabled.
        assert (encoder.b == output_len);

        return encoder.a;
    }
}
