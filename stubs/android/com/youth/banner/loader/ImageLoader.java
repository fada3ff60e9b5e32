/*
 * Stand-in for the Banner library (com.youth.banner), written from this app's callers:
 * the image loader a Banner shows its items with. The app's utils.GlideUtils extends it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Shows the item {@code path} (as given to Banner.setImages) in {@code imageView}. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view one banner item is shown in. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
