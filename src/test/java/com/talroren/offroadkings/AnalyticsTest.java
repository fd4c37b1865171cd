/*
 * Opens and closes three menu screens by their icons, then starts a free ride, and after stopping
 * the app inspects the collected analytics text. Every screen type except WORKSHOP must appear as
 * an app view. The game-mode event, the ad-load event and the activity's tracker view must also be
 * there, and the log must end with the activity's session end.
 */
package com.talroren.offroadkings;

import static org.junit.Assert.assertTrue;

import com.talroren.offroadkings.managers.ScreenManager;
import com.talroren.offroadkings.screens.abstraction.BaseScreen.ScreenTypes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs N1, N2 and N4: a screen view for every screen the player opens (menu screens included),
 * the game-mode event, the interstitial's load event and the activity's start and stop, each in
 * the analytics stand-in's log. (Shop, cash and share events: AdsTest and ShareRateTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void everyScreenTheGameModeTheAdsAndTheActivityReachAnalytics() {
        Play play = Play.start();
        try {
            for (String icon : new String[] {"optionsButton", "playerButton", "shopButton"}) {
                Steps.tapScreenField(play, icon);
                // The wait only requires leaving the level screen, so it holds whichever screen
                // the icon opens.
                play.waitUntil(() -> ScreenManager.getInstance().getCurrentScreen().getScreenType() != ScreenTypes.LEVEL_SCREEN, icon + "'s screen");
                play.phone.waitSeconds(0.5);
                play.phone.back();
                play.waitFor(ScreenTypes.LEVEL_SCREEN);
            }
            Steps.toGameModes(play);
            Steps.startMode(play, "freeRideButton");
            play.waitFor(ScreenTypes.GAME_SCREEN);
            play.phone.waitSeconds(0.5);
        } finally {
            play.stop();
        }
        // Read after play.stop so that the activity's session end, which must be the last entry,
        // is already recorded.
        String analytics = Steps.analytics();
        for (ScreenTypes type : ScreenTypes.values()) {
            // WORKSHOP is the one screen type not required to appear in the log.
            if (type != ScreenTypes.WORKSHOP) {
                assertTrue(type + " viewed", analytics.contains("{&t=appview, &cd=" + type + "}"));
            }
        }
        assertTrue(analytics.contains("{&t=event, &ec=Game Mode, &ea=Free ride}"));
        assertTrue(analytics.contains("{&t=event, &ec=Ads, &ea=AdLoaded}"));
        assertTrue(analytics.contains("EasyTracker {&t=appview, &cd=com.talroren.offroadkings.MainActivity}"));
        assertTrue(analytics.endsWith("session end com.talroren.offroadkings.MainActivity"));
    }
}
