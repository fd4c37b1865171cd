/*
 * Sends one analytics event with the given category and action through the application-wide
 * Tracker. AnalyticsTracker.sendEvent posts it to the UI thread.
 */
package com.talroren.offroadkings.callbacks;

import com.talroren.offroadkings.OffRoadKingsApplication;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

final class SendEventRunnable
        implements Runnable
{

    @Override
    public final void run() {
        Tracker analytics = OffRoadKingsApplication.getTracker();
        // Label and value are passed as null, so the hit carries only the category and the action.
        // For example, sendEvent("Ads", "AdLoaded") records category Ads with action AdLoaded.
        analytics.send(MapBuilder.createEvent(category, action, null, null).build());
    }

    private final String action;
    private final String category;
    final AnalyticsTracker tracker;

    SendEventRunnable(AnalyticsTracker analyticsTracker, String eventCategory, String eventAction) {
        tracker = analyticsTracker;
        category = eventCategory;
        action = eventAction;
    }
}
