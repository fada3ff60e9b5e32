/*
 * A popup of five order-type buttons that all share the single click listener given to the
 * constructor, so the caller tells them apart by the clicked view's id. The layout is inflated
 * before init runs, because init looks the buttons up in it.
 */
package com.torberel.cashier.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torberel.cashier.R;

public class OrderTypePopupWindow extends PopupWindow {

    View root;
    Context context;
    View.OnClickListener onClickListener;

    public OrderTypePopupWindow(Context context, View.OnClickListener onClickListener) {
        root = LayoutInflater.from(context).inflate(R.layout.popup_order_type, null);
        this.context = context;
        this.onClickListener = onClickListener;
        init();
    }

    private void init() {
        setContentView(root);
        // The same listener instance goes to every button; a click carries only the view, and its
        // id tells which type was chosen.
        root.findViewById(R.id.btn_all_order).setOnClickListener(onClickListener);
        root.findViewById(R.id.btn_sale).setOnClickListener(onClickListener);
        root.findViewById(R.id.btn_refund).setOnClickListener(onClickListener);
        root.findViewById(R.id.btn_recharge).setOnClickListener(onClickListener);
        root.findViewById(R.id.btn_on_credit).setOnClickListener(onClickListener);

        // Sized to the inflated content in both directions.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background is set instead of leaving none, because on some Android
        // versions a popup without a background ignores outside touches.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setOutsideTouchable(true);
        this.setTouchable(true);

    }


}
