/*
 * Stores game settings and progress as Base64-encoded strings in one Preferences file, and moves
 * over any value still held in the plain "user_data" file the first time it is read. A reader
 * checks the plain file first; if the key is there, the value is copied into the encoded file,
 * removed from the plain file and returned. Otherwise the encoded string is decoded, with a
 * per-method fallback on error. saveInt and saveBoolean flush at once, while the put methods only
 * stage a value until flush is called. Saving coins also writes a derived check value under
 * "version", and verifySaveHash wipes the encoded file when the two disagree.
 */
package com.talroren.offroadkings.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Base64Coder;

public final class PrefsManager {
    /**
     * Created eagerly when the class initialises, and the constructor uses Gdx.app, so the class
     * must not be touched before the libGDX application exists.
     */
    private static PrefsManager instance = new PrefsManager();
    /**
     * Holds the last check value written by saveInt (coin count plus 4645345), not the coin count
     * itself.
     */
    private int coins = 0;

    private Preferences userPrefs;
    private Preferences prefs;
    private PrefsManager() {
        userPrefs = Gdx.app.getPreferences("user_data");
        prefs = Gdx.app.getPreferences("com.talroren.offroadkings.prefs");
    }

    public static PrefsManager getInstance() {
        if (instance == null)
            instance = new PrefsManager();

        return instance;
    }

    // clears the saved data when the stored coins do not match their hash
    public final void verifySaveHash() {
        // The check only runs once a check value exists. Both sides go through readInt, so a
        // missing or unreadable entry counts as 0; e.g. 120 coins pass only if version reads as
        // 4645465.
        if (prefs.contains("version")) {
            int coins = readInt("coins");
            int ver = readInt("version");

            if (coins != (ver - 4645345)) {
                // A mismatch clears every key in the encoded file, not only coins, and the flush
                // makes the wipe persist.
                prefs.clear();
                prefs.flush();
            }
        } else {
            Gdx.app.debug("Prefs", "no saved hash");
        }
    }

    private static int decodeInt(String str) {
        // Throws if the text is not valid Base64 or not an integer; every caller catches this and
        // uses its own fallback.
        return Integer.valueOf(Base64Coder.decodeString(str));
    }

    private static boolean decodeBool(String str) {
        // Boolean.valueOf never throws: any decoded text other than "true" (ignoring case) reads
        // as false.
        return Boolean.valueOf(Base64Coder.decodeString(str));
    }

    public final void saveInt(String str, int value) {
        try {
            // A null key skips the write but still flushes; any exception here is dropped without
            // logging.
            if (str != null) {
                // Coins and the check value are written together so verifySaveHash sees them
                // agree; e.g. saving 250 coins stores 4645595 under "version".
                if ("coins".equals(str)) {
                    // the coin count is saved a second time as a hash under "version"
                    coins = 4645345 + value;
                    prefs.putString("version", Base64Coder.encodeString(String.valueOf(coins)));
                }
                prefs.putString(str, Base64Coder.encodeString(String.valueOf(value)));
            }

            prefs.flush();
        } catch (Exception e) {
        }
    }

    // values still found in the old "user_data" preferences are moved to the encoded preferences
    public final int getInt(String str) {
        // Falls back to 1 for a null, missing or unreadable key, whereas readInt falls back to 0.
        int persist = 1;
        try {
            if (str != null) {
                if (userPrefs.contains(str)) {
                    persist = userPrefs.getInteger(str, 1);
                    // The value is written and flushed to the encoded file through saveInt before
                    // the plain entry is removed. A migrated "coins" value therefore also gets its
                    // check value.
                    saveInt(str, persist);
                    userPrefs.remove(str);
                    userPrefs.flush();
                } else {
                    persist = decodeInt(prefs.getString(str, "MQ=="));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            persist = 1;
        }
        return persist;
    }

    /**
     * Same migration as getInt, but with 0 as the fallback and no null-key guard.
     */
    public final int readInt(String str) {
        int persist = 0;
        try {
            if (userPrefs.contains(str)) {
                persist = userPrefs.getInteger(str, 0);
                saveInt(str, persist);
                userPrefs.remove(str);
                userPrefs.flush();
            } else {
                persist = decodeInt(prefs.getString(str, "MA=="));
            }
        } catch (Exception e) {
            e.printStackTrace();
            persist = 0;
        }

        return persist;
    }

    public final float getFloat(String str) {
        float persist = 0.0f;
        try {
            if (userPrefs.contains(str)) {
                persist = userPrefs.getFloat(str, 0.0f);

                // The float is migrated inline as its decimal text rather than through a save
                // method; a failed write is only logged.
                try {
                    if (str != null) {
                        prefs.putString(str, Base64Coder.encodeString(String.valueOf(persist)));
                    }
                    prefs.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                userPrefs.remove(str);
                userPrefs.flush();
            } else {
                // Float.valueOf parses the text produced by String.valueOf(float), so a value
                // stored by putFloat reads back unchanged.
                persist = Float.valueOf(Base64Coder.decodeString(prefs.getString(str, "MA==")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            persist = 0.0f;
        }
        return persist;
    }

    /**
     * Writes and flushes at once, like saveInt but with no check value.
     */
    public final void saveBoolean(String str, boolean value) {
        try {
            if (str != null) {
                prefs.putString(str, Base64Coder.encodeString(String.valueOf(value)));
            }
            prefs.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean getBoolean(String str) {
        // For settings that are on by default: a missing or unreadable key reads as true.
        boolean persist = true;
        try {
            if (userPrefs.contains(str)) {
                persist = userPrefs.getBoolean(str, true);
                saveBoolean(str, persist);
                userPrefs.remove(str);
                userPrefs.flush();
            } else {
                persist = decodeBool(prefs.getString(str, "dHJ1ZQ=="));
            }
        } catch (Exception e) {
            e.printStackTrace();
            persist = true;
        }
        return persist;
    }

    public final boolean getFlag(String str) {
        // Same as getBoolean, but a missing or unreadable key reads as false.
        boolean persist = false;
        try {
            if (userPrefs.contains(str)) {
                persist = userPrefs.getBoolean(str, false);
                saveBoolean(str, persist);
                userPrefs.remove(str);
                userPrefs.flush();
            } else {
                persist = decodeBool(prefs.getString(str, "ZmFsc2U="));
            }
        } catch (Exception e) {
            e.printStackTrace();
            persist = false;
        }

        return persist;
    }

    /**
     * Unlike saveInt it does not flush and does not write the check value, so putting "coins" here
     * leaves the pair that verifySaveHash compares out of step.
     */
    public final void putInt(String str, int value) {
        if (str != null) {
            try {
                prefs.putString(str, Base64Coder.encodeString(String.valueOf(value)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Staged only; nothing is persisted until flush.
     */
    public final void putBoolean(String str, boolean value) {
        if (str != null) {
            try {
                prefs.putString(str, Base64Coder.encodeString(String.valueOf(value)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void putFloat(String str, float value) {
        if (str != null) {
            try {
                prefs.putString(str, Base64Coder.encodeString(String.valueOf(value)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Persists the values staged by the put methods; failures are ignored.
     */
    public final void flush() {
        try {
            prefs.flush();
        } catch (Exception e) {
        }
    }
}
