/*
 * Formats an integer into a libGDX StringBuilder with commas between thousands. It recurses on the
 * leading groups, so no intermediate String is made.
 */
package com.talroren.offroadkings.utils;

import com.badlogic.gdx.utils.StringBuilder;

/**
 * Appends numbers to reused builders without making strings.
 */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    /**
     * Groups the digits in threes, so 1234567 is appended as "1,234,567".
     */
    public static void appendNumber(StringBuilder builder, int number) {
        if (number < 0) {
            builder.append('-');
            number = -number;
        }
        if (number >= 1000) {
            appendNumber(builder, number / 1000);
            builder.append(',');
            int rest = number % 1000;
            // Every group after the first must show three digits. For 1002003 the recursion
            // appends "1", then rest 2 gets two zeros to give "002", then rest 3 gives "003", for
            // "1,002,003".
            if (rest < 100) {
                builder.append('0');
            }
            if (rest < 10) {
                builder.append('0');
            }
            builder.append(rest);
        } else {
            builder.append(number);
        }
    }
}
