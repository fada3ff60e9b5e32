/*
 * Fills the four annotated view fields of OrderUploadActivity from a root view and nulls them
 * again on unbind, holding the activity only between the two.
 */
package com.torberel.cashier.module.yaocao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torberel.cashier.R;

public class OrderUploadActivity_ViewBinding<T extends OrderUploadActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderUploadActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id and checks its type; the quoted field name is used in the
    // error if a view is missing or of the wrong type.
    target.btnDate = Utils.findRequiredViewAsType(source, R.id.btn_date, "field 'btnDate'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.baseBack = Utils.findRequiredViewAsType(source, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnDate = null;
    target.btnConfirm = null;
    target.baseBack = null;
    target.baseTitle = null;

    this.target = null;
  }
}
