/*
 * Base64 encoder that a drives. Flags are numbered as Android's Base64 numbers them: NO_PADDING 1,
 * NO_WRAP 2, CRLF 4. d pads the last group with '=', e ends every line of 76 characters and the
 * last line with a separator, f makes that separator CRLF instead of LF. The output a is set by the
 * caller at the size it computes; b counts the bytes written.
 */
package com.inmobi.a.a;

public class c {
    private static final byte[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();

    // 19 groups of 4 characters make a line of 76.
    private static final int LINE_GROUPS = 19;

    public byte[] a;
    public int b;
    public final boolean d;
    public final boolean e;
    public final boolean f;

    public c(int flags, byte[] output) {
        this.a = output;
        this.d = (flags & 1) == 0;
        this.e = (flags & 2) == 0;
        this.f = (flags & 4) != 0;
    }

    private int separator(int op) {
        if (f) {
            a[op++] = '\r';
        }
        a[op++] = '\n';
        return op;
    }

    /**
     * Encodes length bytes of input from offset into a. The whole input comes in this one call, so
     * finish is true and no bytes are kept for a later call.
     */
    public void a(byte[] input, int offset, int length, boolean finish) {
        int op = 0;
        int groups = 0;
        int p = offset;
        int end = offset + length;
        while (end - p >= 3) {
            int v = (input[p] & 0xff) << 16 | (input[p + 1] & 0xff) << 8 | (input[p + 2] & 0xff);
            p += 3;
            a[op++] = ALPHABET[(v >> 18) & 0x3f];
            a[op++] = ALPHABET[(v >> 12) & 0x3f];
            a[op++] = ALPHABET[(v >> 6) & 0x3f];
            a[op++] = ALPHABET[v & 0x3f];
            if (e && ++groups == LINE_GROUPS) {
                op = separator(op);
                groups = 0;
            }
        }
        int rest = end - p;
        if (rest > 0) {
            int v = (input[p] & 0xff) << 16 | (rest == 2 ? (input[p + 1] & 0xff) << 8 : 0);
            a[op++] = ALPHABET[(v >> 18) & 0x3f];
            a[op++] = ALPHABET[(v >> 12) & 0x3f];
            if (rest == 2) {
                a[op++] = ALPHABET[(v >> 6) & 0x3f];
            }
            if (d) {
                if (rest == 1) {
                    a[op++] = '=';
                }
                a[op++] = '=';
            }
            groups++;
        }
        if (e && groups > 0) {
            op = separator(op);
        }
        b = op;
    }
}
