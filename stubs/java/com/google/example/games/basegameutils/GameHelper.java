// Stand-in for BaseGameUtils' GameHelper, the Play Games sign-in helper (no registry serves it):
// sign-in succeeds when the player asks for it and connects the games and Plus clients, unless a
// test has the player decline it; a player who signed in is connected again when the activity
// starts again.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.google.android.gms.games.GamesClient;
import com.google.android.gms.plus.PlusClient;

public class GameHelper {

    public static final int CLIENT_GAMES = 1;
    public static final int CLIENT_PLUS = 2;

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private final Activity activity;
    private final GamesClient gamesClient = new GamesClient();
    private final PlusClient plusClient = new PlusClient();
    private static boolean signInDeclined;
    private GameHelperListener listener;
    private boolean userSignedIn;

    /** Test-only: the player declines (or accepts again) the sign-in that the game asks for. */
    public static void setSignInDeclinedForTest(boolean declined) {
        signInDeclined = declined;
    }

    public GameHelper(Activity activity) {
        this.activity = activity;
    }

    /** Both clients exist whichever clients are asked for. */
    public void setup(GameHelperListener listener, int clientsToUse) {
        this.listener = listener;
    }

    public GamesClient getGamesClient() {
        return gamesClient;
    }

    public PlusClient getPlusClient() {
        return plusClient;
    }

    public boolean isSignedIn() {
        return gamesClient.isConnected();
    }

    public void beginUserInitiatedSignIn() {
        if (signInDeclined) {
            listener.onSignInFailed();
            return;
        }
        userSignedIn = true;
        connect();
    }

    public void onStart(Activity activity) {
        if (userSignedIn) {
            connect();
        }
    }

    public void onStop() {
        gamesClient.disconnect();
    }

    /** Sign-in here needs no resolution activity, so no result is waited for. */
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
    }

    public void showAlert(String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setNeutralButton(android.R.string.ok, null).create().show();
    }

    /** No game is started from an invitation notification here. */
    public String getInvitationId() {
        return null;
    }

    private void connect() {
        gamesClient.connect();
        plusClient.connect();
        listener.onSignInSucceeded();
    }
}
