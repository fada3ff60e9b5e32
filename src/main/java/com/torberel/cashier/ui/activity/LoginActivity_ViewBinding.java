/*
 * Binds LoginActivity's views to its fields and sends clicks on six of them to its onViewClicked
 * handler, then undoes all of it in unbind. The constructor finds each view in source by id,
 * checks its class and stores it on the target. Each clickable view is also kept in a private
 * field here, so unbind can detach its listener after the target's fields are nulled. unbind works
 * once after the constructor, and a second call throws IllegalStateException.
 */
package com.torberel.cashier.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torberel.cashier.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View clearClickView;

  private View loginClickView;

  private View forgetPasswordClickView;

  private View backClickView;

  private View codeClickView;

  private View confirmClickView;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes butterknife throw IllegalStateException
    // here, naming the field from the quoted text. So the layout must hold every id bound below.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    View view;
    // The view is fetched untyped first so the same object can be cast for the field and also
    // given the click listener; the quoted text names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    clearClickView = view;
    // DebouncingOnClickListener drops a click that comes before the main thread has run again
    // after the last one, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners pass on the clicked View itself, so onViewClicked serves every button
        // and has to tell them apart from that argument.
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_password, "field 'btnForgetPassword' and method 'onViewClicked'");
    target.btnForgetPassword = Utils.castView(view, R.id.btn_forget_password, "field 'btnForgetPassword'", TextView.class);
    forgetPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    // btnBack is stored as a plain View, so no cast or class check is done for it.
    target.btnBack = view;
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener, so no reference is kept for unbind to detach.
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
    target.changeMobile = Utils.findRequiredViewAsType(source, R.id.change_mobile, "field 'changeMobile'", EditText.class);
    target.changeCode = Utils.findRequiredViewAsType(source, R.id.change_code, "field 'changeCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    codeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.changePassword = Utils.findRequiredViewAsType(source, R.id.change_password, "field 'changePassword'", EditText.class);
    target.changePassword1 = Utils.findRequiredViewAsType(source, R.id.change_password1, "field 'changePassword1'", EditText.class);
    target.layoutChange = Utils.findRequiredViewAsType(source, R.id.layout_change, "field 'layoutChange'", LinearLayout.class);
    target.changeClear = Utils.findRequiredViewAsType(source, R.id.change_clear, "field 'changeClear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.languageSpinner = Utils.findRequiredViewAsType(source, R.id.language_spinner, "field 'languageSpinner'", Spinner.class);
    target.addrCodeSpinner = Utils.findRequiredViewAsType(source, R.id.addr_code_spinner, "field 'addrCodeSpinner'", TextView.class);
    target.changeCodeSpinner = Utils.findRequiredViewAsType(source, R.id.change_code_spinner, "field 'changeCodeSpinner'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local lets the null check stop a second unbind before anything is
    // changed.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etMobile = null;
    target.btnClear = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.btnForgetPassword = null;
    target.btnBack = null;
    target.layoutLogin = null;
    target.changeMobile = null;
    target.changeCode = null;
    target.btnCode = null;
    target.changePassword = null;
    target.changePassword1 = null;
    target.layoutChange = null;
    target.changeClear = null;
    target.btnConfirm = null;
    target.languageSpinner = null;
    target.addrCodeSpinner = null;
    target.changeCodeSpinner = null;

    // Listeners are removed through the kept references because the target's fields are already
    // null; this also drops the anonymous listeners, which hold the target.
    clearClickView.setOnClickListener(null);
    clearClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    forgetPasswordClickView.setOnClickListener(null);
    forgetPasswordClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    codeClickView.setOnClickListener(null);
    codeClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;

    // Clearing target last is what makes a later unbind call fail the check above.
    this.target = null;
  }
}
