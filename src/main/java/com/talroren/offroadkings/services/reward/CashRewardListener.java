/*
 * Handles incoming cash amounts: each callback first reports a fixed shop event through the
 * GameAssets tracker, then adds the amount to the player's coins and saves them.
 */
package com.talroren.offroadkings.services.reward;

import com.talroren.offroadkings.managers.GameAssets;
import com.talroren.offroadkings.player.PlayerStats;

public final class CashRewardListener implements CashReceiver {

    public CashRewardListener() {}

    @Override
    public final void onCashReceived(int amount) {
        // Notify the player
        GameAssets.getInstance().tracker.sendShopEvent("CASH_RECIEVED");

        // Add coins to player
        PlayerStats.getInstance().addCoinsAndSave(amount);
    }
}
