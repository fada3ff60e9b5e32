/*
 * Connects the dialog's three view fields to views found by id in a source view, and clears them
 * again on unbind. Each lookup throws if the id is missing or the view has a different type. A
 * second unbind throws IllegalStateException, because the first call sets target to null.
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

public class EditGoodsCateDialog_ViewBinding<T extends EditGoodsCateDialog> implements Unbinder {
  protected T target;

  @UiThread
  public EditGoodsCateDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvSequence = Utils.findRequiredViewAsType(source, R.id.tv_sequence, "field 'tvSequence'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSequence = null;
    target.btnConfirm = null;
  }
}
