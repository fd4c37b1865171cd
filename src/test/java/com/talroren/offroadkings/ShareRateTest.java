/*
 * Sets the saved start count before each of three starts and checks when the rate prompt appears.
 * No keeps the prompt coming; Yes sets rate_us_never and opens the store page. Between these, a
 * free ride is run to its results, where SHARE must open a chooser with the share text and log an
 * analytics event. The third start relies on the Yes from the second, and the dialogs are compared
 * across starts.
 */
package com.talroren.offroadkings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Base64Coder;
import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.screens.abstraction.BaseScreen.ScreenTypes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Jobs O1 and O2: the rate prompt comes every sixth start, No keeps it coming, Yes opens the store
 * page and stays so past a run's career save; SHARE on the results opens the share chooser with
 * the free ride's text.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareRateTest {

    @Test
    public void ratePromptEverySixthStartAndTheResultsShare() {
        // Worked number: a saved count of 5 becomes 6 at this start, so the prompt shows; 11
        // becomes 12 and 17 becomes 18 the same way.
        startCount(5);
        Play play = Play.start();
        AlertDialog first;
        try {
            first = prompt();
            assertEquals("Rate Offroad Kings?", shadowOf(first).getTitle().toString());
            // No leaves rate_us_never unset, so the prompt can come again at the twelfth start.
            click(play, first, DialogInterface.BUTTON_NEGATIVE);
            assertFalse(play.read(() -> PrefsManager.getInstance().getFlag("rate_us_never")));
        } finally {
            play.stop();
        }

        startCount(11);
        play = Play.start();
        AlertDialog second;
        try {
            second = prompt();
            // The twelfth start shows a new dialog, not the one left from the first run.
            assertNotSame(first, second);
            click(play, second, DialogInterface.BUTTON_POSITIVE);
            // Yes starts a view intent for a result, aimed at the store page.
            Intent store = Steps.nextForResult(play, Intent.ACTION_VIEW).intent;
            assertEquals("market://details?id=com.talroren.offroadkings", store.getDataString());

            Steps.toGameModes(play);
            Steps.startMode(play, "freeRideButton");
            play.waitFor(ScreenTypes.GAME_SCREEN);
            Stage hud = Steps.hud(play);
            Steps.exitRace(play);
            // SHARE sits on the results overlay that exitRace waited for.
            play.tap(Steps.field(Steps.field(hud, "overlay"), "shareButton"));
            play.phone.waitSeconds(0.5);
            Intent chooser = Steps.activity(play).getNextStartedActivity();
            // Other started activities are skipped until the chooser turns up.
            while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
                chooser = Steps.activity(play).getNextStartedActivity();
            }
            // The chooser wraps the actual share intent in its extra, and that intent carries the
            // subject and text.
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            int distance = play.read(() -> RaceManager.getInstance().getMode().getDistance());
            assertEquals("Offroad Kings: I have reached " + distance + "m in COUNTRYSIDE.", share.getStringExtra(Intent.EXTRA_SUBJECT));
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I have reached " + distance + "m in COUNTRYSIDE."));
            assertTrue(Steps.analytics().contains("{&t=event, &ec=Shop, &ea=SHARED_ON_FB}"));
            // The run's career save happens between Yes and this read, and the flag must still be
            // set.
            assertTrue("Yes stays after the run's save", play.read(() -> PrefsManager.getInstance().getFlag("rate_us_never")));
        } finally {
            play.stop();
        }

        startCount(17);
        play = Play.start();
        try {
            play.phone.waitSeconds(0.5);
            // The count still rises to 18, but no new prompt shows: the latest dialog is still the
            // one from the second run.
            assertSame(second, ShadowAlertDialog.getLatestAlertDialog());
            assertEquals(18, (int) play.read(() -> PrefsManager.getInstance().readInt("rate_us")));
        } finally {
            play.stop();
        }
    }

    /** The count of earlier starts, as the store keeps it. */
    private static void startCount(int starts) {
        // Written as Base64 text and committed at once, so the next start reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.talroren.offroadkings.prefs", Context.MODE_PRIVATE)
                .edit().putString("rate_us", Base64Coder.encodeString(String.valueOf(starts))).commit();
    }

    private static AlertDialog prompt() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Fails unless a dialog exists and is showing.
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    private static void click(Play play, AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The short wait lets the click's handling finish before anything is checked.
        play.phone.waitSeconds(0.3);
    }
}
