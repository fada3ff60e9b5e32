/*
 * Binds LinkAddrFragment's view fields to views found by id under the given root, and attaches a
 * click listener to the start button that calls onViewClicked. unbind sets every bound field to
 * null and detaches that listener. It throws if called twice, since target is cleared at the end.
 */
package com.torberel.cashier.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torberel.cashier.R;
import com.suke.widget.SwitchButton;

public class LinkAddrFragment_ViewBinding<T extends LinkAddrFragment> implements Unbinder {
  protected T target;

  private View btnStartView;

  @UiThread
  public LinkAddrFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.spinnerAddr = Utils.findRequiredViewAsType(source, R.id.spinner_addr, "field 'spinnerAddr'", Spinner.class);
    target.logcatSwitch = Utils.findRequiredViewAsType(source, R.id.logcat_switch, "field 'logcatSwitch'", SwitchButton.class);
    target.defaultSwitch = Utils.findRequiredViewAsType(source, R.id.default_switch, "field 'defaultSwitch'", SwitchButton.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    target.loginSwitch = Utils.findRequiredViewAsType(source, R.id.login_switch, "field 'loginSwitch'", SwitchButton.class);
    // The start button is found as a plain View first, because the same view is also given the
    // click listener; the text names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", TextView.class);
    // Kept so that unbind can remove the listener later.
    btnStartView = view;
    // The debouncing listener ignores further clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(clickedView);
      }
    });
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'userLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeating unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spinnerAddr = null;
    target.logcatSwitch = null;
    target.defaultSwitch = null;
    target.edPhone = null;
    target.edPassword = null;
    target.loginSwitch = null;
    target.btnStart = null;
    target.userLayout = null;

    // Removing the listener drops its captured reference to the fragment.
    btnStartView.setOnClickListener(null);
    btnStartView = null;

    // Clearing target marks this binding as already unbound.
    this.target = null;
  }
}
