// Stand-in for Google Analytics v3's Tracker (no registry serves it): each hit it is sent is
// written to the log, one line per hit.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> params) {
        // Only logged; real trackers dispatch the hit.
        Log.i("GoogleAnalytics", "hit " + trackingId + " " + params);
    }
}
