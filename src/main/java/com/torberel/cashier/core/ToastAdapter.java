/*
 * Shows printer SDK messages as short toasts, using the context given at construction.
 */
package com.torberel.cashier.core;

import android.content.Context;
import android.widget.Toast;

import com.dormevik.printer.sdk.WtPrinterSdk;

public class ToastAdapter implements WtPrinterSdk.IToastAdapter{

    /**
     * Used for every toast for as long as this adapter lives.
     */
    private Context mContext;

    public ToastAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public void toast(String s) {
        Toast.makeText(mContext,s, Toast.LENGTH_SHORT).show();
    }
}
