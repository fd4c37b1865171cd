// Stand-in for Google Analytics v3's GoogleAnalytics (no registry serves it): it hands out the
// trackers that write their hits to the log.
package com.google.analytics.tracking.android;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Logger logger = new Logger();

    private GoogleAnalytics() {
    }

    public static GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker getTracker(String trackingId) {
        // A new tracker each call; the real one keeps one per id.
        return new Tracker(trackingId);
    }

    public Logger getLogger() {
        return logger;
    }
}
