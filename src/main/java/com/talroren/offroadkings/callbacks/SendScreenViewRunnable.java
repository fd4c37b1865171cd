/*
 * Sends an app-view hit for one screen through the application-wide Tracker, with the screen name
 * taken from ScreenTypes.toString by AnalyticsTracker.sendScreenView.
 */
package com.talroren.offroadkings.callbacks;

import com.talroren.offroadkings.OffRoadKingsApplication;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

final class SendScreenViewRunnable
        implements Runnable
{

    @Override
    public final void run() {
        Tracker analytics = OffRoadKingsApplication.getTracker();
        // "&cd" is the Measurement Protocol screen-name parameter, so the view is recorded under
        // the text of the screen type.
        analytics.send(MapBuilder.createAppView().set("&cd", screenName).build());
    }

    private final String screenName;
    final AnalyticsTracker tracker;

    SendScreenViewRunnable(AnalyticsTracker analyticsTracker, String name) {
        tracker = analyticsTracker;
        screenName = name;
    }
}
