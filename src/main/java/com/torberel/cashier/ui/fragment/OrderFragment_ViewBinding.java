// Generated code from Butter Knife. Do not modify!
package com.torberel.cashier.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torberel.cashier.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds 32 views from an OrderFragment layout to the fragment's fields, routes clicks on nine of
 * them to onViewClicked, and undoes both in unbind; a binding can be released only once.
 */
public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; unbind treats a null value as already
   * released.
   */
  protected T target;

  /**
   * Keeps the btn_search_no view so unbind can remove its listener after the fragment's own field
   * is nulled; the eight view fields below do the same for the other clickable views.
   */
  private View view2131362298;

  private View view2131362295;

  private View view2131362299;

  private View view2131361956;

  private View view2131362303;

  private View view2131362304;

  private View view2131361949;

  private View view2131362309;

  private View view2131362196;

  @UiThread
  public OrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, which is both stored in the fragment and
    // kept here for unbind.
    View view;
    // The description names both the field and the method, so a failure message points at both
    // bindings that need this view.
    view = Utils.findRequiredView(source, R.id.btn_search_no, "field 'btnSearchNo' and method 'onViewClicked'");
    // castView checks the class after the lookup; btn_search_no must be a TextView or a subclass
    // of it.
    target.btnSearchNo = Utils.castView(view, R.id.btn_search_no, "field 'btnSearchNo'", TextView.class);
    view2131362298 = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its instances
    // and re-enables it with a post to the main thread, so a second tap before that post runs is
    // dropped, even on a different button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method with the clicked view, so onViewClicked has to
        // tell the buttons apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_time, "field 'btnTime' and method 'onViewClicked'");
    target.btnTime = Utils.castView(view, R.id.btn_time, "field 'btnTime'", TextView.class);
    view2131362295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_type, "field 'btnOrderType' and method 'onViewClicked'");
    target.btnOrderType = Utils.castView(view, R.id.btn_order_type, "field 'btnOrderType'", TextView.class);
    view2131362299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which looks up and casts in one
    // step, and are not kept here because unbind has no listener to remove from them.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOddChange = Utils.findRequiredViewAsType(source, R.id.tv_odd_change, "field 'tvOddChange'", TextView.class);
    target.tvUserPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_user_pay_money, "field 'tvUserPayMoney'", TextView.class);
    target.tvEraseMoney = Utils.findRequiredViewAsType(source, R.id.tv_erase_money, "field 'tvEraseMoney'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
    target.tvActualMoney = Utils.findRequiredViewAsType(source, R.id.tv_actual_money, "field 'tvActualMoney'", TextView.class);
    target.goodsRecy = Utils.findRequiredViewAsType(source, R.id.goods_recy, "field 'goodsRecy'", RecyclerView.class);
    target.recyOrders = Utils.findRequiredViewAsType(source, R.id.recy_orders, "field 'recyOrders'", RecyclerView.class);
    // The view at R.id.refreshLayout must be a SmartRefreshLayout; any other class fails the cast
    // with an IllegalStateException.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Despite the tv prefix this field is an EditText, so the layout view with this id must be
    // editable.
    target.tvSearchNo = Utils.findRequiredViewAsType(source, R.id.tv_search_no, "field 'tvSearchNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    view2131361956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_printing, "field 'btnPrinting' and method 'onViewClicked'");
    target.btnPrinting = Utils.castView(view, R.id.btn_printing, "field 'btnPrinting'", Button.class);
    view2131362303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refund list is a third RecyclerView, alongside goodsRecy and recyOrders.
    target.recyRefund = Utils.findRequiredViewAsType(source, R.id.recy_refund, "field 'recyRefund'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_refund, "field 'btnRefund' and method 'onViewClicked'");
    target.btnRefund = Utils.castView(view, R.id.btn_refund, "field 'btnRefund'", Button.class);
    view2131362304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
    view2131361949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRefundNum = Utils.findRequiredViewAsType(source, R.id.tv_refund_num, "field 'tvRefundNum'", TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_refund_quest, "field 'btnRefundQuest' and method 'onViewClicked'");
    target.btnRefundQuest = Utils.castView(view, R.id.btn_refund_quest, "field 'btnRefundQuest'", Button.class);
    view2131362309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutOrder and layoutRefund are bound as LinearLayout, so changing either container's class
    // in the layout breaks this cast.
    target.layoutOrder = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'layoutOrder'", LinearLayout.class);
    target.layoutRefund = Utils.findRequiredViewAsType(source, R.id.layout_refund, "field 'layoutRefund'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", TextView.class);
    view2131362196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_total_money_1, "field 'tvTotalMoney1'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy, so the null check and the field clearing below all act on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field set in the constructor, so the fragment stops pointing at views it no
    // longer owns.
    target.btnSearchNo = null;
    target.btnTime = null;
    target.btnOrderType = null;
    target.tvOrderNo = null;
    target.tvMember = null;
    target.tvShopName = null;
    target.tvOrderTime = null;
    target.tvOddChange = null;
    target.tvUserPayMoney = null;
    target.tvEraseMoney = null;
    target.tvPayType = null;
    target.tvOrderStatus = null;
    target.tvTotalMoney = null;
    target.tvCouponMoney = null;
    target.tvActualMoney = null;
    target.goodsRecy = null;
    target.recyOrders = null;
    target.refreshLayout = null;
    target.tvSearchNo = null;
    target.btnClear = null;
    target.btnPrinting = null;
    target.recyRefund = null;
    target.btnRefund = null;
    target.btnBack = null;
    target.tvRefundNum = null;
    target.tvRefundMoney = null;
    target.btnRefundQuest = null;
    target.layoutOrder = null;
    target.layoutRefund = null;
    target.btnReset = null;
    target.tvTotalMoney1 = null;
    target.tvGoodsNum = null;

    // Listeners are removed through the views held here, because the fragment's fields were
    // already nulled above; left in place, each view would keep a listener that in turn keeps the
    // fragment.
    view2131362298.setOnClickListener(null);
    view2131362298 = null;
    view2131362295.setOnClickListener(null);
    view2131362295 = null;
    view2131362299.setOnClickListener(null);
    view2131362299 = null;
    view2131361956.setOnClickListener(null);
    view2131361956 = null;
    view2131362303.setOnClickListener(null);
    view2131362303 = null;
    view2131362304.setOnClickListener(null);
    view2131362304 = null;
    view2131361949.setOnClickListener(null);
    view2131361949 = null;
    view2131362309.setOnClickListener(null);
    view2131362309 = null;
    view2131362196.setOnClickListener(null);
    view2131362196 = null;

    // Cleared last; this null is what makes a repeated unbind throw.
    this.target = null;
  }
}
