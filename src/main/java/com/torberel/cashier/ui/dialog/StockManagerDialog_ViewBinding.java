/*
 * Looks up the confirm button and the list view of the stock dialog by id and stores them in the
 * dialog's fields, then clears them on unbind. Each lookup throws if its view is missing or of the
 * wrong type, and a second unbind throws because the target is already null.
 */
package com.torberel.cashier.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torberel.cashier.R;

@SuppressWarnings("all")
public class StockManagerDialog_ViewBinding<T extends StockManagerDialog> implements Unbinder {
  protected T target;

  @UiThread
  public StockManagerDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnConfirm = null;
    target.recy = null;

    this.target = null;
  }
}
