/*
 * A single callback taking an int amount; CashRewardListener implements it and
 * GameEventListener.setCashListener accepts it.
 */
package com.talroren.offroadkings.services.reward;

public interface CashReceiver {
    void onCashReceived(int amount);
}
