/*
 * Receives payment result broadcasts and logs every extra. When the billing status is 2, it
 * credits the purchased coin amount to the player, updates two preference flags and sends a shop
 * event to analytics.
 */
package com.talroren.offroadkings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talroren.offroadkings.config.PrefsManager;
import com.talroren.offroadkings.player.PlayerStats;
import com.google.analytics.tracking.android.MapBuilder;

public class PaymentBroadcast extends BroadcastReceiver {
	
	private static String TAG = "PaymentBroadcast";

	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle extras = intent.getExtras();
		// A broadcast without extras is ignored. A missing billing_status reads as 0, which skips
		// the credit branch.
		if (extras == null)
			return;
		int billingStatus = extras.getInt("billing_status");
		
		Log.d(TAG, "- billing_status:  " + extras.getInt("billing_status"));
		Log.d(TAG, "- credit_amount:   " + extras.getString("credit_amount"));
		Log.d(TAG, "- credit_name:     " + extras.getString("credit_name"));
		Log.d(TAG, "- message_id:      " + extras.getString("message_id"));
		Log.d(TAG, "- payment_code:    " + extras.getString("payment_code"));
		Log.d(TAG, "- price_amount:    " + extras.getString("price_amount"));
		Log.d(TAG, "- price_currency:  " + extras.getString("price_currency"));
		Log.d(TAG, "- product_name:    " + extras.getString("product_name"));
		Log.d(TAG, "- service_id:      " + extras.getString("service_id"));
		Log.d(TAG, "- user_id:         " + extras.getString("user_id"));
		
		// payment successfull
		if(billingStatus == 2){
		
			 // credit_amount arrives as a string, so "500" becomes 500. A missing or non-numeric
			 // value makes parseInt throw before any coins or flags are saved.
			 int amount = Integer.parseInt(intent.getStringExtra("credit_amount"));
			 
			 // save coins
			 PlayerStats.getInstance().addCoinsAndSave(amount);
			 
			PrefsManager.getInstance().saveBoolean("lights", false);
			
			PrefsManager.getInstance().saveBoolean("fb-on", true);
			
			// Uses the static tracker that OffRoadKingsApplication set when the process started.
			OffRoadKingsApplication.getTracker().send(MapBuilder
				    .createEvent("Shop", "PaymentReceived", null, null).build());
		}
	}
}
