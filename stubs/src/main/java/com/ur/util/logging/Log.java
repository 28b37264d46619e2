// Stand-in for the host program's logger: writes to standard error.
package com.ur.util.logging;

public final class Log {
    private static final boolean DEBUG = Boolean.getBoolean("polyscope.debug");

    private Log() {
    }

    public static void debug(String message) {
        if (DEBUG) {
            System.err.println("DEBUG " + message);
        }
    }

    public static void warning(String message, Throwable throwable) {
        System.err.println("WARNING " + message + ": " + throwable);
    }

    public static void error(String message, Throwable throwable) {
        System.err.println("ERROR " + message + ": " + throwable);
    }
}
