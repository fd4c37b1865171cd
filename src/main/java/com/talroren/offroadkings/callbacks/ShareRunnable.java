/*
 * Builds a plain-text share intent whose subject and body depend on the current game type, then
 * opens the system chooser from the SocialController's activity. A lazily built table turns the
 * game type's ordinal into a case number: race 1, free ride 2, cop chase 3, multiplayer 4, invite
 * 5. The distance and track name captured at construction appear only in the free-ride text, which
 * is also the fallback. For multiplayer, the subject's won or lost wording comes from
 * SocialController.getResultSubjectPrefix.
 */
package com.talroren.offroadkings.callbacks;

import android.content.Intent;

import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.managers.RaceManager;
import com.talroren.offroadkings.modes.GameMode;

final class ShareRunnable implements Runnable {

    /**
     * Switch table indexed by GameTypes ordinal. It stays null until the first getModeOrdinals
     * call.
     */
    private static int[] modeOrdinals;
    final SocialController owner;
    /**
     * Metres reached. It goes into the free-ride subject and text only.
     */
    private final int distance;
    private final String trackName;

    ShareRunnable(SocialController owner, int distance, String trackName) {
        this.owner = owner;
        this.distance = distance;
        this.trackName = trackName;
    }

    //lazily builds the GameTypes switch map
    private static int[] getModeOrdinals() {
        int[] data = modeOrdinals;
        if (data == null) {
            // Sized from the enum, so every current constant has a slot. Unset slots stay 0, which
            // no case matches, so those types get the default.
            data = new int[GameMode.GameTypes.values().length];
            // Each assignment is guarded, so a constant missing at runtime leaves its own slot at
            // 0 and the rest of the table is still filled.
            try {
                data[GameMode.GameTypes.COP_CHASE_MODE.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {
            }

            try {
                data[GameMode.GameTypes.FREE_RIDE_MODE.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {
            }

            try {
                data[GameMode.GameTypes.INVITE_PLAYER.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {
            }

            try {
                data[GameMode.GameTypes.MULTIPLAYER.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {
            }

            try {
                data[GameMode.GameTypes.RACE_MODE.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {
            }

            // Cached only after it is filled. Two first calls at the same time could each build a
            // table, but both would hold the same values.
            modeOrdinals = data;
        }

        return data;
    }

    @Override
    public final void run() {
        //start share activity
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain"); //text message
        // Game type is read when the runnable runs, not when it was created. Example: MULTIPLAYER
        // maps to 4, so the subject is the won/lost prefix plus the opponent's name and "!".
        switch (getModeOrdinals()[RaceManager.getInstance().getGameType().ordinal()]) {
            // Default has no break and falls into case 2, so an unmapped type (slot 0) shares the
            // free-ride text.
            default:
            //share free drive result
            case 2:
                intent.putExtra("android.intent.extra.SUBJECT", "Offroad Kings: I have reached " + this.distance + "m in " + this.trackName + ".");
                intent.putExtra("android.intent.extra.TEXT", "I have reached " + this.distance + "m in " + this.trackName + ". Check out how far you can get! https://play.google.com/store/apps/details?id=com.talroren.offroadkings");
                break;
            //share escape results
            case 3:
                intent.putExtra("android.intent.extra.SUBJECT", "Offroad Kings: I have just escaped the cops!");
                intent.putExtra("android.intent.extra.TEXT", "Check if you can drive that good!https://play.google.com/store/apps/details?id=com.talroren.offroadkings");
                break;
            //share single player race result
            case 1:
                intent.putExtra("android.intent.extra.SUBJECT", "Offroad Kings: I have just won the race against bots");
                intent.putExtra("android.intent.extra.TEXT", "I'm preparing for a tournament :).https://play.google.com/store/apps/details?id=com.talroren.offroadkings");
                break;
            //share multiplayer race result (win or loss)
            case 4:
                // The opponent's name is fetched from the shared GameServices at share time.
                intent.putExtra("android.intent.extra.SUBJECT", SocialController.getResultSubjectPrefix() + GameAssets.getInstance().gameServices.getOpponentName() + "!");
                intent.putExtra("android.intent.extra.TEXT", "Challange me if you are brave enough!https://play.google.com/store/apps/details?id=com.talroren.offroadkings");
                break;
            //share invited race win
            case 5:
                intent.putExtra("android.intent.extra.SUBJECT", "Offroad Kings: I have just won the race against " + GameAssets.getInstance().gameServices.getOpponentName() + "!");
                intent.putExtra("android.intent.extra.TEXT", "Challange me if you are brave enough!https://play.google.com/store/apps/details?id=com.talroren.offroadkings");
                break;
        }

        // Wrapped in a chooser titled "Share...", so the user picks the target app each time.
        this.owner.activity.startActivity(Intent.createChooser(intent, "Share..."));
    }
}
