// Stand-in for Google Analytics v3's EasyTracker (no registry serves it): an activity's start is
// an app view hit named after the activity, written to the log like every hit; its stop, which
// ends the session, is a log line too.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class EasyTracker extends Tracker {

    private static EasyTracker instance;

    private EasyTracker() {
        super("EasyTracker");
    }

    /**
     * The context goes unused; the real one reads ga_trackingId from the app's resources.
     */
    public static EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    public void activityStart(Activity activity) {
        send(MapBuilder.createAppView().set("&cd", activity.getClass().getName()).build());
    }

    public void activityStop(Activity activity) {
        Log.i("GoogleAnalytics", "session end " + activity.getClass().getName());
    }
}
