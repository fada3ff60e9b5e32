/*
 * Shows a busy spinner without any layout file. A title-less dialog gets a dp-sized square with a
 * translucent black, rounded background and a centered ProgressBar, and its window is made
 * transparent and undimmed so that only the square shows.
 */
package com.torberel.cashier.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 请求时的加载框：半透明圆角底上的一个转圈。The view is built in code, so it needs no layout.
 * Touching outside does not close it; the back key does.
 */
public class LoadingDialog extends android.app.Dialog {

    public LoadingDialog(@NonNull Context context) {
        super(context);
        // This must come before setContentView, because Android throws if a window feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are dp times density: at density 2.0 the box is 160 px, the spinner 80 px and the
        // corner radius 16 px.
        int size = (int) (80 * density);

        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(8 * density);

        FrameLayout root = new FrameLayout(context);
        root.setBackground(background);
        ProgressBar progressBar = new ProgressBar(context);
        int barSize = (int) (40 * density);
        root.addView(progressBar, new FrameLayout.LayoutParams(barSize, barSize, Gravity.CENTER));
        setContentView(root, new ViewGroup.LayoutParams(size, size));

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(0f);
        }
        setCanceledOnTouchOutside(false);
    }
}
