/*
 * Assigns the two payment-way image views of a SelPayWayDialog from the inflated layout and clears
 * them again in unbind(). No listeners are attached here, because the dialog installs its own in
 * onCreate.
 */
package com.torberel.cashier.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torberel.cashier.R;

public class SelPayWayDialog_ViewBinding<T extends SelPayWayDialog> implements Unbinder {
  protected T target;

  @UiThread
  public SelPayWayDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.btnAlipay = Utils.findRequiredViewAsType(source, R.id.btn_alipay, "field 'btnAlipay'", ImageView.class);
    target.btnWechat = Utils.findRequiredViewAsType(source, R.id.btn_wechat, "field 'btnWechat'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnAlipay = null;
    target.btnWechat = null;

    this.target = null;
  }
}
