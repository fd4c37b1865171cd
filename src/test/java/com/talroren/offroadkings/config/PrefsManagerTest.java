package com.talroren.offroadkings.config;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.utils.Base64Coder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class PrefsManagerTest {
    private static HeadlessApplication app;

    @BeforeClass
    public static void startGdx() {
        app = new HeadlessApplication(new ApplicationAdapter() {});
        Gdx.app.getPreferences("com.talroren.offroadkings.prefs").clear();
        Gdx.app.getPreferences("user_data").clear();
    }

    @AfterClass
    public static void stopGdx() {
        app.exit();
    }

    @Test
    public void savedCoinsSurviveTheCheckAndTamperedCoinsClearTheSave() {
        PrefsManager prefsManager = PrefsManager.getInstance();
        prefsManager.saveInt("coins", 1234);
        prefsManager.saveBoolean("lights", false);

        prefsManager.verifySaveHash();
        assertEquals(1234, prefsManager.readInt("coins"));

        Preferences store = Gdx.app.getPreferences("com.talroren.offroadkings.prefs");
        store.putString("coins", Base64Coder.encodeString("999999")).flush();
        prefsManager.verifySaveHash();
        assertEquals(0, prefsManager.readInt("coins"));
        assertEquals(true, prefsManager.getBoolean("lights"));
    }
}
