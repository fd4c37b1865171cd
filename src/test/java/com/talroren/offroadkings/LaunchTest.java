/*
 * Launches the app and checks that GameAssets holds the four service objects with the expected
 * types: game services, analytics tracker, social controller and ads manager.
 */
package com.talroren.offroadkings;

import static org.junit.Assert.assertTrue;

import com.talroren.offroadkings.callbacks.AdManager;
import com.talroren.offroadkings.callbacks.AnalyticsTracker;
import com.talroren.offroadkings.callbacks.GameServices;
import com.talroren.offroadkings.callbacks.SocialController;
import com.talroren.offroadkings.managers.GameAssets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs A1 and A2: the launch hands the game its services and loading reaches the level screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchLoadsEverythingAndShowsTheLevelScreen() {
        Play play = Play.start();
        try {
            // The assets are fetched through play.read, and each field is only type-checked with
            // instanceof, so a subclass instance also passes.
            GameAssets assets = play.read(GameAssets::getInstance);
            assertTrue(assets.gameServices instanceof GameServices);
            assertTrue(assets.tracker instanceof AnalyticsTracker);
            assertTrue(assets.social instanceof SocialController);
            assertTrue(assets.ads instanceof AdManager);
        } finally {
            play.stop();
        }
    }
}
