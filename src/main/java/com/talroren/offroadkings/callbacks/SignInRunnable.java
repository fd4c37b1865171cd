/*
 * Starts a user-initiated Play Games sign-in, shows a "signing in" toast and loads achievements.
 */
package com.talroren.offroadkings.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.talroren.offroadkings.R;

final class SignInRunnable
        implements Runnable
{

    @Override
    public final void run() {
        Log.d("GameServices", "login");
        // Returns at once when the player is already signed in or another sign-in is under way, so
        // repeated taps start only one attempt.
        if (host.isPlayerSignedIn() || host.signingIn) {
            return;
        }
        // Set before the sign-in begins, so a second run during the attempt returns at the check
        // above.
        host.signingIn = true;
        host.gameHelper.beginUserInitiatedSignIn();
        Toast.makeText(host.activity, host.activity.getString(R.string.signing_in), Toast.LENGTH_SHORT).show();
        host.loadAchievements();
    }

    SignInRunnable(GameServices gameServices) {
        host = gameServices;
    }

    final GameServices host;
}
