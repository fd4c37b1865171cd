/*
 * Drives one app session under Robolectric through the menu, a race, pause, results, the shop and
 * the like page. At each step it checks the banner's visibility, the AdMob and Tapjoy call logs,
 * analytics events and the saved coin count. Play starts the app and waits on or reads game state,
 * while Steps reaches screens and private fields by name. Every stage shares one running app, so
 * each begins where the previous one left the player.
 */
package com.talroren.offroadkings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.screens.abstraction.BaseScreen.ScreenTypes;
import com.talroren.offroadkings.screens.dialogs.PauseDialog;
import com.tapjoy.TapjoyConnect;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Jobs M1-M7: the banner shows on menus, pause and results and hides while driving (showBanner
 * shows, hideBanner hides); the interstitial after a run while ads are on; the offer wall, the
 * full-screen ad, earned points credited once as coins; the "like us" reward paid once.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void bannerInterstitialOffersPointsAndTheLikeReward() {
        Play play = Play.start();
        try {
            // The banner view is fetched once and its visibility polled from then on, so every
            // later wait and the final assertion refer to this same view.
            View banner = Steps.field(play.phone.getActivity(), "adView");
            assertTrue("ads on at launch", play.read(() -> PrefsManager.getInstance().getBoolean("lights")));
            play.waitUntil(() -> banner.getVisibility() == View.VISIBLE, "the banner on the level screen");

            Steps.toGameModes(play);
            Steps.startMode(play, "freeRideButton");
            play.waitFor(ScreenTypes.GAME_SCREEN);
            play.waitUntil(() -> banner.getVisibility() == View.GONE, "no banner while driving");
            Stage hud = Steps.hud(play);
            // Waiting for inputLocked to clear makes the BACK press land after the countdown, not
            // during it.
            play.waitUntil(() -> !Steps.<Boolean>field(hud, "inputLocked"), "the countdown over");
            play.phone.back();
            PauseDialog pause = Steps.field(hud, "pauseDialog");
            play.waitUntil(() -> banner.getVisibility() == View.VISIBLE, "the banner on the pause window");
            play.phone.waitSeconds(1);
            play.tap(Steps.field(pause, "resumeButton"));
            play.waitUntil(() -> banner.getVisibility() == View.GONE, "no banner when driving on");
            Steps.exitRace(play);
            play.waitUntil(() -> banner.getVisibility() == View.VISIBLE, "the banner on the results");
            // Interstitials are counted before leaving the results. The later wait and the final
            // assertion compare against this baseline plus one, not an absolute number.
            int interstitials = Collections.frequency(Steps.log("AdMob"), "interstitial shown");
            play.tap(Steps.field(Steps.field(hud, "overlay"), "exitButton"));
            play.waitFor(ScreenTypes.CAR_SCREEN);
            play.waitUntil(() -> Collections.frequency(Steps.log("AdMob"), "interstitial shown") == interstitials + 1, "the interstitial after the run");

            // the shop: offer wall, full-screen ad, points earned meanwhile
            Steps.tapScreenField(play, "shopButton");
            play.waitFor(ScreenTypes.SHOPPING_SCREEN);
            Steps.tapScreenField(play, "freeCoinsButton");
            Steps.tapScreenField(play, "watchToEarnButton");
            play.phone.waitSeconds(0.5);
            // The whole log's text is compared, so both shop taps must reach Tapjoy in this order
            // with nothing else logged.
            assertEquals("[showOffers, showFullScreenAd]", Steps.log("Tapjoy").toString());
            assertTrue(Steps.analytics().contains("{&t=event, &ec=Shop, &ea=FREE_CASH}"));
            assertTrue(Steps.analytics().contains("{&t=event, &ec=Shop, &ea=VIDEO_CASH}"));
            // The coin balance before any points are paid; every later coin check is relative to
            // it.
            int coins = play.read(() -> PrefsManager.getInstance().readInt("coins"));
            // 1500 points are made available, and reopening the shop is what must turn them into
            // coins.
            TapjoyConnect.getTapjoyConnectInstance().setTapPointsForTest(1500);
            reopenShop(play);
            play.waitUntil(() -> PrefsManager.getInstance().readInt("coins") == coins + 1500, "the points as coins");
            assertTrue(Steps.analytics().contains("{&t=event, &ec=Shop, &ea=CASH_RECIEVED}"));
            // A second reopen with no new points must leave the coins unchanged, which shows the
            // 1500 were credited once, not on every visit.
            reopenShop(play);
            play.phone.waitSeconds(0.5);
            assertEquals(coins + 1500, (int) play.read(() -> PrefsManager.getInstance().readInt("coins")));

            // "like us": the page's return pays 20,000 once
            Steps.tapScreenField(play, "likeUsButton");
            ShadowActivity.IntentForResult likePage = Steps.nextForResult(play, "android.intent.action.VIEW");
            // The like page is started for a result with request code 10, and the reward is paid
            // when RESULT_OK comes back through it.
            assertEquals(10, likePage.requestCode);
            Steps.answer(play, likePage, Activity.RESULT_OK, null);
            // 21500 is the 1500 points plus the 20,000 like reward. A second like round trip must
            // keep the balance there.
            assertEquals(coins + 21500, (int) play.read(() -> PrefsManager.getInstance().readInt("coins")));
            Steps.tapScreenField(play, "likeUsButton");
            Steps.answer(play, Steps.nextForResult(play, "android.intent.action.VIEW"), Activity.RESULT_OK, null);
            assertEquals(coins + 21500, (int) play.read(() -> PrefsManager.getInstance().readInt("coins")));
            assertTrue(Steps.analytics().contains("{&t=event, &ec=Shop, &ea=LIKE_US}"));

            // ads off (as after the ad-free purchase): no interstitial after a run
            play.read(() -> {
                PrefsManager.getInstance().saveBoolean("lights", false);
                return null;
            });
            play.phone.back();
            play.waitFor(ScreenTypes.CAR_SCREEN);
            Steps.tapScreenField(play, "nextButton");
            play.waitFor(ScreenTypes.GAME_MODE);
            Steps.startMode(play, "freeRideButton");
            play.waitFor(ScreenTypes.GAME_SCREEN);
            Stage secondHud = Steps.hud(play);
            Steps.exitRace(play);
            play.tap(Steps.field(Steps.field(secondHud, "overlay"), "exitButton"));
            play.waitFor(ScreenTypes.CAR_SCREEN);
            play.phone.waitSeconds(0.5);
            // With ads off, the interstitial count stays at the baseline plus one, and the banner
            // stays hidden on the car screen.
            assertEquals(interstitials + 1, Collections.frequency(Steps.log("AdMob"), "interstitial shown"));
            assertEquals(View.GONE, banner.getVisibility());
        } finally {
            play.stop();
        }
    }

    /** BACK out of the shop to the car screen, then the cart icon again. */
    private static void reopenShop(Play play) {
        // Leaves through the screen's own back button rather than the phone's BACK key, then
        // returns through the car screen's shop icon.
        Actor back = Steps.field(Steps.screen(play), "backButton");
        play.tap(back);
        play.waitFor(ScreenTypes.CAR_SCREEN);
        Steps.tapScreenField(play, "shopButton");
        play.waitFor(ScreenTypes.SHOPPING_SCREEN);
    }
}
