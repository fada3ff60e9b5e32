/*
 * Fills MemberPayDialog's seven view fields from the source view by id, casting each to its
 * declared type, and unbind() sets them all back to null. No listeners are attached here, because
 * the dialog sets its own in onCreate.
 */
package com.torberel.cashier.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torberel.cashier.R;

public class MemberPayDialog_ViewBinding<T extends MemberPayDialog> implements Unbinder {
  /**
   * Null after unbind; a second unbind call finds null and throws IllegalStateException.
   */
  protected T target;

  @UiThread
  public MemberPayDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source; the quoted text names the field in the error
    // when it does not.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvMemberIntegral = Utils.findRequiredViewAsType(source, R.id.tv_member_integral, "field 'tvMemberIntegral'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnRecharge'", TextView.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPrice = null;
    target.tvOrderNo = null;
    target.tvMemberName = null;
    target.tvMemberIntegral = null;
    target.tvMoney = null;
    target.btnRecharge = null;
    target.btnPay = null;

    this.target = null;
  }
}
