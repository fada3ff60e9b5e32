/*
 * Supplies string lists for date and time pickers. Each list is built the first time its getter
 * runs, stored in a public static field and then returned as the same shared instance to every
 * later caller. Months and days are zero-padded to two digits, while hours and minutes are not.
 */
package com.torberel.cashier.ui.widget;

import java.util.ArrayList;

public class SelectorContanst {

    private static SelectorContanst instance;
    public static ArrayList<String> YEARS;
    public static ArrayList<String> MONTHS;
    public static ArrayList<String> DAYS;
    public static ArrayList<String> HOURS;
    public static ArrayList<String> MINS;

    public static ArrayList<String> getMonths() {
        if (MONTHS == null) {
            synchronized (SelectorContanst.class) {
                MONTHS = new ArrayList<>();
                for (int i = 1; i <= 12; i++) {
                    // Produces "01" through "09", then "10" to "12".
                    MONTHS.add((i < 10 ? ("0" + i) : i) + "");
                }
            }
        }

        return MONTHS;
    }

    public static ArrayList<String> getYears() {
        if (YEARS == null) {
            synchronized (SelectorContanst.class) {
                YEARS = new ArrayList<>();
                // Covers 1900 to 2100 inclusive, which is 201 entries.
                for (int i = 1900; i <= 2100; i++) {
                    YEARS.add(i + "");
                }
            }
        }

        return YEARS;
    }

    /**
     * The day count is used only on the first call: after getDays(31), a later getDays(28) still
     * returns the 31-entry list.
     */
    public static ArrayList<String> getDays(int day) {
        if (DAYS == null) {
            synchronized (SelectorContanst.class) {
                DAYS = new ArrayList<>();
                for (int i = 1; i <= day; i++) {
                    DAYS.add((i < 10 ? ("0" + i) : i) + "");
                }
            }
        }

        return DAYS;
    }

    public static ArrayList<String> getHours() {
        if (HOURS == null) {
            synchronized (SelectorContanst.class) {
                HOURS = new ArrayList<>();
                for (int i = 0; i <= 23; i++) {
                    // Hours are unpadded, running "0" to "23", unlike the months and days.
                    HOURS.add(i + "");
                }
            }
        }

        return HOURS;
    }

    public static ArrayList<String> getMins() {
        if (MINS == null) {
            synchronized (SelectorContanst.class) {
                MINS = new ArrayList<>();
                for (int i = 0; i <= 59; i++) {
                    // Minutes run "0" to "59" without zero-padding.
                    MINS.add(i + "");
                }
            }
        }

        return MINS;
    }
}
