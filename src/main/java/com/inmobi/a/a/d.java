/*
 * Logging wrapper over android.util.Log, gated by the static level a, which starts at NONE. The
 * methods compare a.a() with a threshold. DEBUG-level calls go to Log.d. INTERNAL-level calls go
 * to Log.v with the caller's file and method name added before the message.
 */
package com.inmobi.a.a;

import android.util.Log;

public class d {
    protected static e a = e.NONE;

    public static void a(e logLevel) {
        a = logLevel;
    }

    public static void a(String tag, String message) {
        // NONE is 0, so it blocks this call; DEBUG (1) and INTERNAL (2) both let it through.
        if (a.a() >= e.DEBUG.a()) {
            Log.d(tag, message);
        }
    }

    public static void a(String tag, String message, Throwable throwable) {
        // At INTERNAL it logs verbosely with the throwable. At DEBUG it passes to a(tag, message)
        // and drops the throwable.
        switch (a) {
            case INTERNAL:
                b(tag, message, throwable);
                break;
            case DEBUG:
                a(tag, message);
                break;
            case NONE:
                break;
        }
    }

    public static void b(String tag, String message) {
        if (a.a() >= e.INTERNAL.a()) {
            // Index 1 of a new stack trace is the frame that called b, so the output reads like
            // "Foo.java: load message".
            StackTraceElement ste = new Throwable().getStackTrace()[1];
            StringBuilder sb = new StringBuilder();
            sb.append(ste.getFileName()).append(": ")
                    .append(ste.getMethodName()).append(" ").append(message);
            Log.v(tag, sb.toString());
        }
    }

    public static void b(String tag, String message, Throwable throwable) {
        if (a.a() >= e.INTERNAL.a()) {
            // When this is reached through the three-argument a, frame 1 is that a method, not the
            // original caller.
            StackTraceElement ste = new Throwable().getStackTrace()[1];
            StringBuilder sb = new StringBuilder();
            sb.append(ste.getFileName()).append(": ")
                    .append(ste.getMethodName()).append(" ").append(message);
            Log.v(tag, sb.toString(), throwable);
        }
    }
}
