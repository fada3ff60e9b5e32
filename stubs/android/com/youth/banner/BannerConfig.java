/*
 * Stand-in for the Banner library (com.youth.banner), written from this app's callers:
 * the style and gravity constants that AppPresentation and SelfHelpDialog pass to Banner.
 */
package com.youth.banner;

public class BannerConfig {
    /** Dots only. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Dots with the current item's title. */
    public static final int CIRCLE_INDICATOR_TITLE = 4;
    /** Indicator gravity: centred. */
    public static final int CENTER = 6;
}
