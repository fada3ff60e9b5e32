/*
 * Connects HandoverDialog's fifteen text views and its logout button to views found by id in a
 * source view, and routes logout clicks to onViewClicked. unbind reverses this: it clears every
 * field, detaches the click listener and drops its own reference to the button. Calling unbind a
 * second time throws IllegalStateException, since the first call sets target to null.
 */
package com.torberel.cashier.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torberel.cashier.R;

public class HandoverDialog_ViewBinding<T extends HandoverDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on, even after
   * target.btnLogout has been cleared.
   */
  private View btnLogoutView;

  @UiThread
  public HandoverDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not a TextView, so a
    // layout lacking any of these ids fails here.
    target.tvTotalToday = Utils.findRequiredViewAsType(source, R.id.tv_total_today, "field 'tvTotalToday'", TextView.class);
    target.tvSalesSum = Utils.findRequiredViewAsType(source, R.id.tv_sales_sum, "field 'tvSalesSum'", TextView.class);
    target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'tvDiscountAmount'", TextView.class);
    target.tvNetReceipts = Utils.findRequiredViewAsType(source, R.id.tv_net_receipts, "field 'tvNetReceipts'", TextView.class);
    target.tvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'tvRechargeAmount'", TextView.class);
    target.tvRechargeSum = Utils.findRequiredViewAsType(source, R.id.tv_recharge_sum, "field 'tvRechargeSum'", TextView.class);
    target.tvAccountsReceivable = Utils.findRequiredViewAsType(source, R.id.tv_accounts_receivable, "field 'tvAccountsReceivable'", TextView.class);
    target.tvGiftMoney = Utils.findRequiredViewAsType(source, R.id.tv_gift_money, "field 'tvGiftMoney'", TextView.class);
    target.tvMobileAmount = Utils.findRequiredViewAsType(source, R.id.tv_mobile_amount, "field 'tvMobileAmount'", TextView.class);
    target.tvCashAmount = Utils.findRequiredViewAsType(source, R.id.tv_cash_amount, "field 'tvCashAmount'", TextView.class);
    target.tvMemberAmount = Utils.findRequiredViewAsType(source, R.id.tv_member_amount, "field 'tvMemberAmount'", TextView.class);
    target.tvOnCreditAmount = Utils.findRequiredViewAsType(source, R.id.tv_on_credit_amount, "field 'tvOnCreditAmount'", TextView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    target.tvRefundSum = Utils.findRequiredViewAsType(source, R.id.tv_refund_sum, "field 'tvRefundSum'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    // The button is looked up once as a plain View and then cast, so one view serves both as the
    // field and as the click source; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    btnLogoutView = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset runs on the main thread,
    // so a fast double tap normally calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalToday = null;
    target.tvSalesSum = null;
    target.tvDiscountAmount = null;
    target.tvNetReceipts = null;
    target.tvRechargeAmount = null;
    target.tvRechargeSum = null;
    target.tvAccountsReceivable = null;
    target.tvGiftMoney = null;
    target.tvMobileAmount = null;
    target.tvCashAmount = null;
    target.tvMemberAmount = null;
    target.tvOnCreditAmount = null;
    target.tvRefundAmount = null;
    target.tvRefundSum = null;
    target.tvTotalMoney = null;
    target.btnLogout = null;

    // Removing the listener stops the captured target from being called after unbind.
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
