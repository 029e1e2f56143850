/*
 * Maps the public log level b onto the internal logger d: NONE silences logging, and any other
 * value turns on DEBUG. It also returns a fixed version string and the int field a.
 */
package com.inmobi.a;

import com.inmobi.a.a.d;
import com.inmobi.a.a.e;

public class a_2 {

    private static int a = 1;

    public static String a() {
        return "3.6.1";
    }

    public static void a(b logLevel) {
        if (logLevel == b.NONE) {
            d.a(e.NONE);
        } else {
            d.a(e.DEBUG);
        }
    }

    public static int b() {
        return a;
    }
}
