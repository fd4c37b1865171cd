package com.talroren.offroadkings.analytics;

import com.talroren.offroadkings.services.reward.CashReceiver;

// Interface (all public)
public interface GameEventListener {
    void onRaceStart();
    void onRaceFinish();
    void onPause();
    void onResume();
    void onRestart();
    void setCashListener(CashReceiver listener);
    void onRaceReset();
}
