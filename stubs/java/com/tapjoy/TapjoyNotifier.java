// Stand-in for Tapjoy's TapjoyNotifier (no registry serves it).
package com.tapjoy;

public interface TapjoyNotifier {

    void getUpdatePoints(String currencyName, int pointTotal);

    void getUpdatePointsFailed(String error);
}
