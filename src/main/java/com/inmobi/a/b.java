/*
 * Public log-level choices, each with an int c that is stored but not read in this enum.
 */
package com.inmobi.a;

public enum b {
    NONE(0), DEBUG(1);

    private final int c;

    private b(int value) {
        this.c = value;
    }
}
