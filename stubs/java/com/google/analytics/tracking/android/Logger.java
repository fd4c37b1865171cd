// Stand-in for Google Analytics v3's Logger (no registry serves it): hits are logged whatever the
// level.
package com.google.analytics.tracking.android;

public final class Logger {

    public enum LogLevel {
        VERBOSE
    }

    Logger() {
    }

    /**
     * The level is ignored here.
     */
    public void setLogLevel(LogLevel level) {
    }
}
