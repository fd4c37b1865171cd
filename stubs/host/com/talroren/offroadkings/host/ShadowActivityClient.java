// Part of the phone's stand-in (stubs/host): Android's side of Activity.finishActivity(requestCode),
// by which the game closes a screen that it started for a result (the Play Games waiting room);
// the Phone takes that screen off the top.
package com.talroren.offroadkings.host;

import android.os.IBinder;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "android.app.ActivityClient", isInAndroidSdk = false)
public class ShadowActivityClient {

	/** The request codes of the screens that the activity finished, oldest first. */
	static final Queue<Integer> finishedRequests = new ConcurrentLinkedQueue<>();

	@Implementation
	protected void finishSubActivity(IBinder token, String resultWho, int requestCode) {
		// Only queues the code; Android's ActivityClient has the system finish that activity.
		finishedRequests.add(requestCode);
	}
}
