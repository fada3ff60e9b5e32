/*
 * Connects LogoutDialog's three annotated fields to views inside a given root and clears them
 * again. The constructor looks up each id as a required view of the expected type. unbind nulls
 * the fields and drops the target, so a second unbind throws IllegalStateException.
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

public class LogoutDialog_ViewBinding<T extends LogoutDialog> implements Unbinder {
  protected T target;

  @UiThread
  public LogoutDialog_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another class at that id, fails here at bind time rather than at
    // first use.
    target.msgCancel = Utils.findRequiredViewAsType(source, R.id.msg_cancel, "field 'msgCancel'", Button.class);
    target.msgConfirm = Utils.findRequiredViewAsType(source, R.id.msg_confirm, "field 'msgConfirm'", Button.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.msgCancel = null;
    target.msgConfirm = null;
    target.etPassword = null;

    this.target = null;
  }
}
