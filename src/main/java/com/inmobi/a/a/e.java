/*
 * Internal log levels, ranked by d: NONE 0, DEBUG 1, INTERNAL 2. d compares these values through
 * a().
 */
package com.inmobi.a.a;

public enum e {
    NONE(0), DEBUG(1), INTERNAL(2);

    private final int d;

    private e(int value) {
        this.d = value;
    }

    public int a() {
        return this.d;
    }
}
