/*
 * Shows a toast whose text comes from a string resource ID, using the given duration.
 */
package com.talroren.offroadkings.callbacks;

import android.widget.Toast;

final class ShowToastRunnable
        implements Runnable
{

    @Override
    public final void run() {
        // The text is looked up on each run, and an ID that is not a string resource makes
        // getString throw Resources.NotFoundException.
        Toast.makeText(host.activity, host.activity.getString(resId), duration).show();
    }

    private final int duration;
    private final int resId;
    final GameServices host;

    ShowToastRunnable(GameServices gameServices, int textResId, int toastDuration)
    {
        host = gameServices;
        resId = textResId;
        duration = toastDuration;
    }
}
