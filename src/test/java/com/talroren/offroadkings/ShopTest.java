/*
 * Opens the Shop and taps the coins picture twice, once with the payment screen answering unpaid
 * and once with a billed answer set for 250000 coins. Each tap waits until the PaymentBroadcast
 * log shows one more billing status line, and checks the status. Before billing, the coins stay 0
 * and the "lights" flag stays set. After billing, the coins are credited, shown and saved, the
 * "lights" flag is cleared and a PaymentReceived analytics hit is logged.
 */
package com.talroren.offroadkings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.player.PlayerStats;
import com.talroren.offroadkings.screens.abstraction.BaseScreen.ScreenTypes;
import mp.PaymentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Jobs D1 and D2: the Shop's "COINS + AD FREE" opens the payment screen; its unpaid answer leaves
 * the coins as they were on the Shop, a billed one credits the coins and turns the ads off.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Test
    public void buyingCoinsCreditsOnlyABilledPayment() {
        Play play = Play.start();
        try {
            play.tap(Menus.image(play, GameAssets::getShopping));
            play.waitFor(ScreenTypes.SHOPPING_SCREEN);
            assertTrue(Menus.shows(play, "COINS + AD FREE"));

            // Nothing is set as billed yet, so this answer must leave the coins at 0 and stay on
            // the Shop.
            pay(play, 3);
            assertEquals(ScreenTypes.SHOPPING_SCREEN, play.screenType());
            assertEquals(0, Menus.coins(play));
            assertTrue(Menus.shows(play, "0"));
            assertTrue(play.read(() -> PrefsManager.getInstance().getFlag("lights")));

            // Only the next answer is billed, with this coin amount.
            PaymentActivity.setNextPaymentBilledForTest("250000");
            pay(play, 2);
            // Crediting can lag behind the logged answer, so this waits for the coins rather than
            // checking them at once.
            play.waitUntil(() -> PlayerStats.getInstance().getCoins() == 250000, "the billed coins credited");
            play.phone.waitFrames(2);
            // The label shows the credited amount with thousands separators.
            assertTrue(Menus.shows(play, "250,000"));
            assertEquals(250000, (int) play.read(() -> PrefsManager.getInstance().readInt("coins")));
            assertFalse(play.read(() -> PrefsManager.getInstance().getFlag("lights")));
            assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").stream().anyMatch(log -> log.msg.contains("PaymentReceived")));
        } finally {
            play.stop();
        }
    }

    /** Taps the coins picture: the payment screen opens and answers with this billing status. */
    private static void pay(Play play, int billingStatus) {
        // The count is taken before the tap, so the wait below sees only this tap's answer.
        long answers = paymentAnswers();
        // The coins picture is the first shown Button whose up drawable uses coinsTexture2; get()
        // throws if there is none.
        play.tap(play.read(() -> Menus.shown(Button.class).stream().filter(button -> button.getStyle().up instanceof TextureRegionDrawable
                && ((TextureRegionDrawable) button.getStyle().up).getRegion().getTexture() == GameAssets.getInstance().coinsTexture2)
                .findFirst().get()));
        play.waitUntil(() -> paymentAnswers() > answers, "the payment screen's answer");
        // The expected line has two spaces after the colon, as the broadcast logs it.
        assertTrue(ShadowLog.getLogsForTag("PaymentBroadcast").stream().anyMatch(log -> log.msg.equals("- billing_status:  " + billingStatus)));
        play.phone.waitFrames(2);
    }

    private static long paymentAnswers() {
        // Counts every logged billing status line so far; the number only grows within a run.
        return ShadowLog.getLogsForTag("PaymentBroadcast").stream().filter(log -> log.msg.startsWith("- billing_status")).count();
    }
}
