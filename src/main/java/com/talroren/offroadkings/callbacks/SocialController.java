/*
 * Implements ClockService for MainActivity. Share, rate dialog, like page and coin purchase each
 * post a runnable that gets this controller, and those runnables reach the activity through the
 * package-private field. getInstallTime is the only method that runs on the caller's thread: it
 * asks the package manager for the first install time and returns 0 on any failure. The class also
 * holds the lazily built game-over table that getResultSubjectPrefix uses, so multiplayer share
 * text can say won or lost.
 */
package com.talroren.offroadkings.callbacks;

import android.content.pm.PackageManager;

import com.talroren.offroadkings.MainActivity;
import com.talroren.offroadkings.analytics.ClockService;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.modes.GameMode;

/**
 * Bridges ClockService calls to Android. Each action is posted to the activity's UI thread.
 */
public final class SocialController implements ClockService {

    private static int[] gameOverOrdinals; //maps GameOverType ordinals to switch cases
    /**
     * Package-private so the share, rating and payment classes in this package can start
     * activities and dialogs from it.
     */
    MainActivity activity;

    //lazily builds the GameOverType switch map
    static int[] getGameOverOrdinals() {
        int[] data = gameOverOrdinals;
        if (data == null) {
            // Mapping: FUEL 1, FLIP 2, BUSTED 3, WIN 4, LOOSE 5, END 6, END_MULTIPLAYER 7,
            // WIN_MULTIPLAYER 8, END_CURRENT_GAME 9, EXIT 10. A slot left at 0 matches no case.
            data = new int[GameMode.GameOverType.values().length];
            try {
                data[GameMode.GameOverType.BUSTED.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {
            }

            try {
                data[GameMode.GameOverType.END.ordinal()] = 6;
            } catch (NoSuchFieldError ignored) {
            }

            try {
                data[GameMode.GameOverType.END_CURRENT_GAME.ordinal()] = 9;
            } catch (NoSuchFieldError ignored) {
            }

            try {
                data[GameMode.GameOverType.END_MULTIPLAYER.ordinal()] = 7;
            } catch (NoSuchFieldError ignored) {
            }

            try {
                data[GameMode.GameOverType.EXIT.ordinal()] = 10;
            } catch (NoSuchFieldError ignored) {
            }

            try {
                data[GameMode.GameOverType.FLIP.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {
            }

            try {
                data[GameMode.GameOverType.FUEL.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {
            }

            try {
                data[GameMode.GameOverType.LOOSE.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {
            }

            try {
                data[GameMode.GameOverType.WIN.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {
            }

            try {
                data[GameMode.GameOverType.WIN_MULTIPLAYER.ordinal()] = 8;
            } catch (NoSuchFieldError ignored) {
            }

            // Cached after the first build, so later calls reuse this array and skip the guarded
            // assignments.
            gameOverOrdinals = data;
        }
        return data;
    }

    public SocialController(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void share(int distance, String trackName) {
        // Only distance and track name are captured now. Game type and opponent are read later,
        // when the runnable runs.
        activity.runOnUiThread(new ShareRunnable(this, distance, trackName));
    }

    @Override
    public final void showRateDialog() {
        activity.runOnUiThread(new RateDialogRunnable(this));
    }

    @Override
    public final void openLikePage() {
        // Opens the like page.
        activity.runOnUiThread(new OpenLikePageRunnable(this));
    }

    @Override
    public final void buyCoins() {
        activity.runOnUiThread(new OpenPayRunnable(this));
    }

    //implements ClockService interface
    @Override
    public final long getInstallTime() {
        try {
            PackageManager packageManager = this.activity.getPackageManager();  //get package manager
            // Flag 0 asks for no extra package details. firstInstallTime is in milliseconds since
            // the epoch.
            return packageManager.getPackageInfo("com.talroren.offroadkings", 0).firstInstallTime; //get app installation time

        } catch (Exception e) {
            // Any exception, including the package not being found, gives 0, so 0 stands for an
            // unknown install time.
            return 0L;
        }
    }

    //share subject prefix depending on how the race ended (win or loss)
    static String getResultSubjectPrefix() {
        // Example: a game that ended as LOOSE maps to 5 and gets the lost wording. WIN_MULTIPLAYER
        // maps to 8 and gets the won wording.
        String prefix;
        // Only WIN and WIN_MULTIPLAYER get the win wording, and so do unmapped types; every other
        // type gets the loss wording.
        switch (getGameOverOrdinals()[RaceManager.getInstance().getMode().getGameOverType().ordinal()]) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
                prefix = "Offroad Kings: I have just lost the race against ";
                break;
            case 4:
            case 8:
            default:
                prefix = "Offroad Kings: I have just won the race against ";
                break;
        }
        return prefix;
    }
}
