/*
 * Stand-in for the Banner library (com.youth.banner), written from this app's callers:
 * the page animations that Banner.setBannerAnimation takes, as ViewPager.PageTransformer classes.
 */
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    public static Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;

    /**
     * The page leaving to the left slides away; the page coming in from the right fades in and
     * grows from 75% while it stays in place.
     */
    public static class DepthPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.75f;

        public DepthPageTransformer() {
        }

        @Override
        public void transformPage(View page, float position) {
            if (position < -1 || position > 1) {
                // Off screen.
                page.setAlpha(0f);
            } else if (position <= 0) {
                // The current page, or the one leaving to the left: plain slide.
                page.setAlpha(1f);
                page.setTranslationX(0);
                page.setScaleX(1f);
                page.setScaleY(1f);
            } else {
                // The page coming in from the right: held in place, fading in and growing.
                page.setAlpha(1 - position);
                page.setTranslationX(page.getWidth() * -position);
                float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        }
    }
}
