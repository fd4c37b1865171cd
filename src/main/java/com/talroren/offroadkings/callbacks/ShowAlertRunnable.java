/*
 * Shows an alert with the given title and message through the host's game helper, posting both
 * strings as they were given.
 */
package com.talroren.offroadkings.callbacks;

final class ShowAlertRunnable
        implements Runnable
{

    @Override
    public final void run() {
        host.gameHelper.showAlert(title, message);
    }

    private final String message;
    private final String title;
    final GameServices host;

    ShowAlertRunnable(GameServices gameServices, String alertTitle, String alertMessage)
    {
        host = gameServices;
        title = alertTitle;
        message = alertMessage;
    }
}
