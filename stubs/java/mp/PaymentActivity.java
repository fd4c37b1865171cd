// Stand-in for Fortumo's PaymentActivity (no registry serves it): every payment answers unpaid
// (billing status failed, not billed) unless a test's own call set the next one billed. The
// answer goes out as the payment status broadcast, with the permission given to MpUtils, and
// then to onPaymentFailed or onPaymentSuccess on the main thread.
package mp;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class PaymentActivity extends Activity {

    private static final int MESSAGE_STATUS_BILLED = 2;
    private static final int MESSAGE_STATUS_FAILED = 3;

    private static String billedCreditAmount;

    /** Test-only: the next payment is billed and credits this amount. */
    public static void setNextPaymentBilledForTest(String creditAmount) {
        billedCreditAmount = creditAmount;
    }

    protected void makePayment(PaymentRequest request) {
        final boolean billed = billedCreditAmount != null;
        Intent status = new Intent("mp.info.PAYMENT_STATUS_CHANGED").setPackage(getPackageName())
                .putExtra("billing_status", billed ? MESSAGE_STATUS_BILLED : MESSAGE_STATUS_FAILED)
                .putExtra("credit_amount", billedCreditAmount);
        billedCreditAmount = null;
        if (MpUtils.paymentBroadcastPermission != null) {
            sendBroadcast(status, MpUtils.paymentBroadcastPermission);
        }
        final PaymentResponse response = new PaymentResponse();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (billed) {
                    onPaymentSuccess(response);
                } else {
                    onPaymentFailed(response);
                }
            }
        });
    }

    protected void onPaymentSuccess(PaymentResponse response) {
    }

    protected void onPaymentFailed(PaymentResponse response) {
    }

    protected void onPaymentCanceled(PaymentResponse response) {
    }
}
