/*
 * Declares five platform hooks with no logic of their own, including sharing a distance together
 * with a track name and reading an install time as a long.
 */
package com.talroren.offroadkings.analytics;

public interface ClockService  {

        void showRateDialog();
        void share(int distance, String trackName);
        void openLikePage();
        void buyCoins();
        long getInstallTime();
}
