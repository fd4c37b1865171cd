/*
 * Static helpers that render a perk multiplier, or an enum constant, as dialog text.
 */
package com.talroren.offroadkings.utils;

/**
 * Turns game values into the words the dialogs show.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    /**
     * A perk factor as a signed percentage: 1.15 gives "+15" and 0.94 gives "-6".
     */
    public static String format(float bonus) {
        // Rounding absorbs float error: (1.15f - 1) * 100 is not exactly 15, but it rounds to 15.
        // A factor of exactly 1 gives "0", with no sign.
        int percent = Math.round((bonus - 1) * 100);
        return percent > 0 ? "+" + percent : String.valueOf(percent);
    }

    /**
     * A level or vehicle type as words: DESERT_NIGHT gives "DESERT NIGHT".
     */
    public static String format(Enum<?> type) {
        return type.name().replace('_', ' ');
    }
}
