package com.talroren.offroadkings.analytics;

import com.talroren.offroadkings.screens.abstraction.BaseScreen.ScreenTypes;

public interface ScreenNavigator {
    void showScreen(ScreenTypes screenType);
    void showMessage(String message);
    void showDialog(String titleText, String MessageText);
}
