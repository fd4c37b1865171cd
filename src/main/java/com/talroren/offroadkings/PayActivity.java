/*
 * Payment screen that builds a coin purchase request as soon as it is created and closes itself
 * once the payment library reports success, failure or cancellation. Coins are never credited
 * here; PaymentBroadcast adds them when the payment result arrives.
 */
package com.talroren.offroadkings;

import android.os.Bundle;

import mp.PaymentActivity;
import mp.PaymentRequest.PaymentRequestBuilder;
import mp.PaymentResponse;

public class PayActivity extends PaymentActivity {

	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
            super.onCreate(savedInstanceState);

            // Create the PaymentRequest
            PaymentRequestBuilder builder = new PaymentRequestBuilder();
            
            // The request carries the service credentials plus the label and icon shown to the
            // user.
            builder.setService("YOUR_SERVICE_ID", "YOUR_APP_SECRET");
            builder.setDisplayString("Buy Coins");
            builder.setIcon(R.drawable.icon);
            
            // Make the payment call
            makePayment(builder.build());
    }

    @Override
    protected void onResume()
    {
            super.onResume();
    }

    @Override
    protected void onPaymentSuccess(PaymentResponse paymentResponse)
    {
            super.onPaymentSuccess(paymentResponse);
            // Each outcome runs the base handler first and then finishes the activity, returning
            // the user to the game.
            finish();
    }

    @Override
    protected void onPaymentFailed(PaymentResponse paymentResponse)
    {
            super.onPaymentFailed(paymentResponse);
            finish();
    }

    @Override
    protected void onPaymentCanceled(PaymentResponse paymentResponse)
    {
            super.onPaymentCanceled(paymentResponse);
            finish();
    }
}
