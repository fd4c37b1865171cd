/*
 * Records a shop event in analytics, posted by AnalyticsTracker.sendShopEvent.
 */
package com.talroren.offroadkings.callbacks;

import com.talroren.offroadkings.OffRoadKingsApplication;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

final class SendShopEventRunnable
        implements Runnable
{

    @Override
    public final void run() {
        Tracker analytics = OffRoadKingsApplication.getTracker();
        // The category is always "Shop" and the item name becomes the action, with no label or
        // value. For example, item "x" gives category Shop and action x.
        analytics.send(MapBuilder.createEvent("Shop",
                itemName,
                null, null).build());
    }

    private final String itemName;
    final AnalyticsTracker tracker;

    SendShopEventRunnable(AnalyticsTracker analyticsTracker, String item) {
        tracker = analyticsTracker;
        itemName = item;
    }
}
