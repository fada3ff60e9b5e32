/*
 * Assigns CreateBookkeeperDialog's four fields from required views under a source view and clears
 * them in unbind, which throws if called twice. No click listeners are attached here; the dialog
 * sets its confirm listener itself in onCreate.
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

public class CreateBookkeeperDialog_ViewBinding<T extends CreateBookkeeperDialog> implements Unbinder {
  protected T target;

  @UiThread
  public CreateBookkeeperDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", EditText.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", EditText.class);
    // A missing id, or a view that is not a Button, makes the lookup fail with an error naming the
    // field.
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvMobile = null;
    target.tvRemarks = null;
    target.btnConfirm = null;

    this.target = null;
  }
}
