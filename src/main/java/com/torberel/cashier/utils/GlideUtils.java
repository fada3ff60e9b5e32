/*
 * Loads images into ImageViews with Glide, either as the Banner widget's loader through
 * displayImage or directly through the static methods.
 */
package com.torberel.cashier.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 图片加载（Glide）。The instance is the Banner's image loader; the static methods load into any
 * ImageView.
 */
public class GlideUtils extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Banner passes the path as an Object; String.valueOf turns it into the string Glide
        // loads, so a null path becomes the text "null".
        Glide.with(context).load(String.valueOf(path)).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载中和加载失败时显示 placeholder
     */
    public static void load(Context context, String url, ImageView imageView, int placeholder) {
        // One drawable covers both the loading state and the failure state.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
