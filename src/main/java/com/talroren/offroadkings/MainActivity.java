/*
 * Hosts the libgdx game inside an Android activity, building the game-services helper, analytics
 * tracker, social controller and ad manager first and handing them to the game object before its
 * view exists. onCreate stacks the game view and a bottom-centred banner ad in one RelativeLayout,
 * starts a Tapjoy session, begins loading an ad and enables payment broadcasts. The lifecycle
 * callbacks then pass start and stop to the game-services client and analytics, pause and resume
 * to Tapjoy, and activity results to a one-time cash reward and to the game-services handlers.
 */
package com.talroren.offroadkings;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.talroren.offroadkings.callbacks.AdManager;
import com.talroren.offroadkings.callbacks.AnalyticsTracker;
import com.talroren.offroadkings.callbacks.GameServices;
import com.talroren.offroadkings.callbacks.SocialController;
import com.talroren.offroadkings.config.PrefsManager;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.tapjoy.TapjoyConnect;

import mp.MpUtils;

/**
 * Main Android activity.
 *
 */
public class MainActivity extends AndroidApplication {

	/**
	 * Google Play Services helper.
	 */
	private GameServices gameServices;
	private AnalyticsTracker tracker;
	private SocialController socialController;
	
	private AdView adView;

	/**
	 * Ad manager.
	 */
	private AdManager adManager;

	/**
	 * Creates the Android activity.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// These helpers are created before the game object because its constructor receives them,
		// and onStart relies on gameServices already being set.
		gameServices = new GameServices(this);
		tracker = new AnalyticsTracker(this);
		socialController = new SocialController(this);

		// OpenGL ES 2.0 configuration
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Keeps the screen awake, turns on accelerometer input and hides the system bars for the
		// libgdx view.
		config.useWakelock = true;
		config.useAccelerometer = true;
		config.useImmersiveMode = true;

		RelativeLayout layout = new RelativeLayout(this);
		
		// Create the AdMob adView
		adView = new AdView(this);
		adView.setAdUnitId("YOUR_AD_UNIT_ID");
		// SMART_BANNER sizes the banner to the screen width. The view is created before the
		// AdManager so that the manager and the layout share the same instance.
		adView.setAdSize(AdSize.SMART_BANNER);
		
		
		// create an ad manager
		adManager = new AdManager(this, adView, tracker);

		// create main game class
		OffRoadKingsGame game = new OffRoadKingsGame(gameServices, tracker, socialController, adManager);

		// Create the libgdx View
		View libgdxViewGL20 = initializeForView(game, config);
		
		// Only the banner gets layout rules, which anchor it to the bottom centre. The game view
		// goes in first with default params, so the banner is drawn on top of it.
		RelativeLayout.LayoutParams lparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lparam.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout.addView(libgdxViewGL20);
		layout.addView(adView, lparam);

		// setup and display the main content view
		setContentView(layout);

		// Opens the Tapjoy session. The onPause and onResume callbacks below reach it through
		// getTapjoyConnectInstance.
		TapjoyConnect.requestTapjoyConnect(
				this,
			    "YOUR_TAPJOY_APP_ID",
			    "YOUR_TAPJOY_SECRET_KEY"
			);
		
		//hide adView
    	adView.setVisibility(View.GONE);
    	
    	// refresh Ad
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        if(adView!=null)
        	adView.loadAd(adRequest);
        
        // Lets the payment library deliver its results as broadcasts guarded by this permission
        // string.
        MpUtils.enablePaymentBroadcast(this, "com.talroren.offroadkings.PAYMENT_BROADCAST_PERMISSION"); 
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
	    Log.d("MainActivity", "onNewIntent");
	    super.onNewIntent(intent);
	}
	
	@Override
	public void onStart() {
		// The client starts before super.onStart and analytics tracking starts after it. onStop
		// mirrors this order.
		gameServices.startClient();
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		// Leaves the room first, then stops the client, reversing what onStart set up.
		gameServices.leaveRoom();
		gameServices.stopClient();
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onActivityResult(int request, int response, Intent data) {
		super.onActivityResult(request, response, data);

		// Request code 10 is the only one that takes the reward branch. It gives 20000 cash to the
		// ad manager's listener once, and after that the saved fb_like flag blocks any repeat. Any
		// exception here is swallowed, so the game-services handling below still runs.
		if (request == 10) {
			try {
				// listen for Facebook's 'Like'
				if (adManager != null && !PrefsManager.getInstance().getFlag("fb_like")) {
					adManager.getListener().onCashReceived(20000);
					PrefsManager.getInstance().saveBoolean("fb_like", true);
				}
			} catch (Exception e) {
			}
		}

		// Every result, including request 10, is also passed to both game-services handlers.
		if (gameServices != null) {
			gameServices.handleActivityResult(request, response, data);
		}
		
		if (gameServices != null) {
			gameServices.getGameHelper().onActivityResult(request, response, data);
		}
	}
	
	@Override
	protected void onPause() {
		// Tapjoy is paused and resumed before the superclass call in each of these two callbacks.
		TapjoyConnect.getTapjoyConnectInstance().appPause();
    	super.onPause();
	}

	@Override
	protected void onResume() {
		TapjoyConnect.getTapjoyConnectInstance().appResume();
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
