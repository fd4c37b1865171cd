/*
 * Declares ad and offer hooks with no logic here; setCashListener accepts a CashReceiver, such as
 * CashRewardListener, whose onCashReceived takes an int amount.
 */
package com.talroren.offroadkings.analytics;

import com.talroren.offroadkings.services.reward.CashReceiver;

public interface GameEventListener {
    void showBanner();
    void hideBanner();
    void showOffers();
    void requestTapPoints();
    void requestFullScreenAd();
    void setCashListener(CashReceiver listener);
    void showInterstitial();
}
