/*
 * Looks up nine views of a settlement-success dialog by resource id and stores them in the
 * matching fields of the target dialog. It also clears those fields again on unbind. The
 * constructor must run before the dialog touches any of these fields, and each lookup throws if
 * its id is missing from the inflated source view or the view is not of the expected type. The
 * string passed with each lookup names the field, so the error shows which binding failed.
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

@SuppressWarnings("all")
public class SettlementSuccessDialog_ViewBinding<T extends SettlementSuccessDialog> implements Unbinder {
  /**
   * Holds the bound dialog until unbind; null afterwards, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public SettlementSuccessDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvActualMoney = Utils.findRequiredViewAsType(source, R.id.tv_actual_money, "field 'tvActualMoney'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvMoneyTips = Utils.findRequiredViewAsType(source, R.id.tv_money_tips, "field 'tvMoneyTips'", TextView.class);
    target.tvDiscountMoneyTips = Utils.findRequiredViewAsType(source, R.id.tv_discount_money_tips, "field 'tvDiscountMoneyTips'", TextView.class);
    target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tvDiscountMoney'", TextView.class);
    target.tvActualMoneyTips = Utils.findRequiredViewAsType(source, R.id.tv_actual_money_tips, "field 'tvActualMoneyTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of silently doing nothing, so a double unbind shows up as
    // an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGoodsMoney = null;
    target.tvMoney = null;
    target.tvActualMoney = null;
    target.btnConfirm = null;
    target.tvTips = null;
    target.tvMoneyTips = null;
    target.tvDiscountMoneyTips = null;
    target.tvDiscountMoney = null;
    target.tvActualMoneyTips = null;

    // Dropping the reference lets the dialog be released even if this binder object is kept.
    this.target = null;
  }
}
