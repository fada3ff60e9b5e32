/*
 * Connects ChangePasswordDialog's annotated fields to views under a source view and routes clicks
 * on the three buttons to its onViewClicked. ButterKnife.bind in the dialog's onCreate constructs
 * it, and unbind reverses it. The layout must already be set, because every lookup is required and
 * fails with an error naming the field when an id is missing. The three button views are kept in
 * private fields only so unbind can detach their listeners.
 */
package com.torberel.cashier.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torberel.cashier.R;

public class ChangePasswordDialog_ViewBinding<T extends ChangePasswordDialog> implements Unbinder {
  protected T target;

  private View btnCodeView;

  private View btnConfirmView;

  private View btnDelView;

  @UiThread
  public ChangePasswordDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.changeMobile = Utils.findRequiredViewAsType(source, R.id.change_mobile, "field 'changeMobile'", TextView.class);
    target.changeCode = Utils.findRequiredViewAsType(source, R.id.change_code, "field 'changeCode'", EditText.class);
    // The view is looked up once and serves both purposes: it is cast to TextView for btnCode and
    // also receives the click listener.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    btnCodeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable it
    // posts after each click, so a burst collapses into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.changePassword = Utils.findRequiredViewAsType(source, R.id.change_password, "field 'changePassword'", EditText.class);
    target.changePassword1 = Utils.findRequiredViewAsType(source, R.id.change_password1, "field 'changePassword1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutChange = Utils.findRequiredViewAsType(source, R.id.layout_change, "field 'layoutChange'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", ImageView.class);
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addrCodeSpinner = Utils.findRequiredViewAsType(source, R.id.addr_code_spinner, "field 'addrCodeSpinner'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.changeMobile = null;
    target.changeCode = null;
    target.btnCode = null;
    target.changePassword = null;
    target.changePassword1 = null;
    target.btnConfirm = null;
    target.layoutChange = null;
    target.btnDel = null;
    target.addrCodeSpinner = null;

    // Listeners are removed before the references are dropped, so the buttons stop calling into
    // the dialog.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;

    this.target = null;
  }
}
