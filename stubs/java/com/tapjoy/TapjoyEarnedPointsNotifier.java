// Stand-in for Tapjoy's TapjoyEarnedPointsNotifier (no registry serves it).
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {

    void earnedTapPoints(int amount);
}
