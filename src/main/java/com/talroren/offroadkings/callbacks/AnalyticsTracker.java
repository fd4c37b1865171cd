/*
 * Reports screen views and events to analytics. Each method wraps its arguments in a runnable and
 * posts it with activity.runOnUiThread, so it can be called from any thread. The runnables fetch
 * the application-wide Tracker and send the hit on the UI thread.
 */
package com.talroren.offroadkings.callbacks;

import android.app.Activity;

import com.talroren.offroadkings.analytics.ScreenNavigator;
import com.talroren.offroadkings.screens.abstraction.BaseScreen.ScreenTypes;

/**
 *  Class to send screen views and events to analytics on the UI thread
 *
 */
public final class AnalyticsTracker implements ScreenNavigator {

    private Activity activity;

    public AnalyticsTracker(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void sendScreenView(ScreenTypes screenType) {
        // The string is built on the caller's thread, so only the finished text goes to the
        // runnable.
        final String key = screenType.toString();
        activity.runOnUiThread(new SendScreenViewRunnable(this, key));
    }

    @Override
    public final void sendShopEvent(String msg) {
        activity.runOnUiThread(new SendShopEventRunnable(this, msg));
    }

    @Override
    public final void sendEvent(String category, String action) {
        activity.runOnUiThread(new SendEventRunnable(this, category , action));
    }
}
