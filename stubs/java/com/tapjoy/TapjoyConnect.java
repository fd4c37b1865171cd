// Stand-in for Tapjoy's TapjoyConnect (no registry serves it): the offer wall and the full-screen
// ad are log lines, a full-screen ad is always there when asked for, and the points balance is 0
// unless a test sets it; a balance grown since the last check is reported as earned points.
package com.tapjoy;

import android.content.Context;
import android.util.Log;

public final class TapjoyConnect {

    private static final String TAG = "Tapjoy";

    private static TapjoyConnect instance;

    private TapjoyEarnedPointsNotifier earnedPointsNotifier;
    private int tapPoints;
    private int reportedTapPoints;

    private TapjoyConnect() {
    }

    /** Each connect starts a new session with a balance of 0. */
    public static boolean requestTapjoyConnect(Context context, String appId, String secretKey) {
        instance = new TapjoyConnect();
        return true;
    }

    public static TapjoyConnect getTapjoyConnectInstance() {
        return instance;
    }

    public void appPause() {
    }

    public void appResume() {
    }

    public void showOffers() {
        Log.i(TAG, "showOffers");
    }

    public void getFullScreenAdWithCurrencyID(String currencyId, TapjoyFullScreenAdNotifier notifier) {
        notifier.getFullScreenAdResponse();
    }

    public void showFullScreenAd() {
        Log.i(TAG, "showFullScreenAd");
    }

    public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
        earnedPointsNotifier = notifier;
    }

    public void getTapPoints(TapjoyNotifier notifier) {
        if (earnedPointsNotifier != null && tapPoints > reportedTapPoints) {
            earnedPointsNotifier.earnedTapPoints(tapPoints - reportedTapPoints);
        }
        reportedTapPoints = tapPoints;
        notifier.getUpdatePoints("points", tapPoints);
    }

    /** Test-only: sets the points balance, which is 0 otherwise. */
    public void setTapPointsForTest(int points) {
        tapPoints = points;
    }
}
