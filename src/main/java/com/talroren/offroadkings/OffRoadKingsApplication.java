/*
 * Creates the process-wide Google Analytics instance and one tracker when the application starts,
 * and exposes the tracker statically for code without a context, such as PaymentBroadcast.
 */
package com.talroren.offroadkings;

import android.app.Application;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.Tracker;

public class OffRoadKingsApplication extends Application {

	private static GoogleAnalytics analytics;
	private static Tracker tracker;

	@Override
	public void onCreate() {
		super.onCreate();

		analytics = GoogleAnalytics.getInstance(this);
		tracker = analytics.getTracker("0");

		analytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public static Tracker getTracker() {
		return tracker;
	}
}
