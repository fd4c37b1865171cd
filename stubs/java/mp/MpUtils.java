// Stand-in for Fortumo's MpUtils (no registry serves it): keeps the permission that payment
// status broadcasts are sent with.
package mp;

import android.content.Context;

public final class MpUtils {

    static String paymentBroadcastPermission;

    private MpUtils() {
    }

    public static void enablePaymentBroadcast(Context context, String permission) {
        paymentBroadcastPermission = permission;
    }
}
