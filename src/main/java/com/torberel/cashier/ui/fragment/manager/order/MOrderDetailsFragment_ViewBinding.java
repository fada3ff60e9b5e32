/*
 * Binds the order-detail screen's views into an MOrderDetailsFragment: thirteen TextViews and one
 * RecyclerView, each found by id under the source view. No listeners are attached, since that
 * screen reacts to no clicks on these views. unbind() may run only once; it nulls all fourteen
 * fields and the target. MOrderDetailsFragment's reply callback checks one of those fields for
 * null to tell that the view is gone.
 */
package com.torberel.cashier.ui.fragment.manager.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torberel.cashier.R;

public class MOrderDetailsFragment_ViewBinding<T extends MOrderDetailsFragment> implements Unbinder {
  /**
   * Null after unbind(); a second unbind() uses this to detect the repeat.
   */
  protected T target;

  @UiThread
  public MOrderDetailsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has the wrong type, so a layout
    // mismatch fails at bind time.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.goodsRecy = Utils.findRequiredViewAsType(source, R.id.goods_recy, "field 'goodsRecy'", RecyclerView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvTotalMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_total_money_1, "field 'tvTotalMoney1'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
    target.tvActualMoney = Utils.findRequiredViewAsType(source, R.id.tv_actual_money, "field 'tvActualMoney'", TextView.class);
    target.tvUserPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_user_pay_money, "field 'tvUserPayMoney'", TextView.class);
    target.tvOddChange = Utils.findRequiredViewAsType(source, R.id.tv_odd_change, "field 'tvOddChange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field is reset to null, including tvOrderNo, the field the fragment's late-reply check
    // tests.
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvOrderStatus = null;
    target.tvMember = null;
    target.tvShopName = null;
    target.tvPayType = null;
    target.goodsRecy = null;
    target.tvGoodsNum = null;
    target.tvTotalMoney1 = null;
    target.tvTotalMoney = null;
    target.tvCouponMoney = null;
    target.tvActualMoney = null;
    target.tvUserPayMoney = null;
    target.tvOddChange = null;

    // Clearing target arms the double-unbind check above.
    this.target = null;
  }
}
