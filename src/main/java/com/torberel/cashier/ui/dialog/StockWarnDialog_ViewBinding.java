/*
 * Looks up the warning switch, the threshold field and the confirm button of the stock-warning
 * dialog by id and stores them in its fields. It clears them on unbind. Each lookup throws if its
 * view is missing or of the wrong type. Unbinding twice throws.
 */
package com.torberel.cashier.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torberel.cashier.R;
import com.suke.widget.SwitchButton;

@SuppressWarnings("all")
public class StockWarnDialog_ViewBinding<T extends StockWarnDialog> implements Unbinder {
  protected T target;

  @UiThread
  public StockWarnDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.warnSwitch = Utils.findRequiredViewAsType(source, R.id.warn_switch, "field 'warnSwitch'", SwitchButton.class);
    target.edWarnCount = Utils.findRequiredViewAsType(source, R.id.ed_warn_count, "field 'edWarnCount'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target marks an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.warnSwitch = null;
    target.edWarnCount = null;
    target.btnConfirm = null;

    // Clearing the reference lets the dialog be released while this binder is still held.
    this.target = null;
  }
}
