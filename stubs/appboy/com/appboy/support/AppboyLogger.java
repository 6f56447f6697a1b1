// Local stand-in for the Appboy (Braze) messaging SDK: its log level (Integer.MAX_VALUE silences it).
package com.appboy.support;

public final class AppboyLogger {
    private static int logLevel;

    private AppboyLogger() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static int getLogLevel() {
        return logLevel;
    }
}
