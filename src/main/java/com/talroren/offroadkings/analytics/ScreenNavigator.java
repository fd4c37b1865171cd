/*
 * Declares analytics reporting: screen views keyed by ScreenTypes, shop events as one string, and
 * general events as a category and an action string.
 */
package com.talroren.offroadkings.analytics;

import com.talroren.offroadkings.screens.abstraction.BaseScreen.ScreenTypes;

public interface ScreenNavigator {
    void sendScreenView(ScreenTypes screenType);
    void sendShopEvent(String message);
    void sendEvent(String category, String action);
}
