/*
 * Wires AppPresentation's view fields to the views in its layout and clears them again. The
 * constructor looks up each ID in source with Utils.findRequiredViewAsType and assigns the result
 * to the matching field of target; unbind nulls those same fields and drops target, so one binding
 * can be unbound only once.
 */
package com.torberel.cashier.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torberel.cashier.R;
import com.youth.banner.Banner;

/**
 * Generic over AppPresentation subclasses, so the same binding can fill the fields a subclass
 * inherits.
 */
public class AppPresentation_ViewBinding<T extends AppPresentation> implements Unbinder {
  protected T target;

  /**
   * Must run on the main thread. Each lookup throws IllegalStateException, quoting the field text,
   * when the ID is missing from source or the view has another type, so renaming a layout ID or
   * changing a view class fails here at runtime.
   */
  @UiThread
  public AppPresentation_ViewBinding(T target, View source) {
    this.target = target;

    // Every field assigned here must match a @BindView ID in AppPresentation; the quoted text
    // appears only in error messages.
    target.recyGoods = Utils.findRequiredViewAsType(source, R.id.recy_goods, "field 'recyGoods'", RecyclerView.class);
    target.tvGoodsSum = Utils.findRequiredViewAsType(source, R.id.tv_goods_sum, "field 'tvGoodsSum'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.layoutGoods = Utils.findRequiredViewAsType(source, R.id.layout_goods, "field 'layoutGoods'", LinearLayout.class);
    target.ivPayWay = Utils.findRequiredViewAsType(source, R.id.iv_pay_way, "field 'ivPayWay'", ImageView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.layoutGathering = Utils.findRequiredViewAsType(source, R.id.layout_gathering, "field 'layoutGathering'", LinearLayout.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.layoutCode = Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'layoutCode'", LinearLayout.class);
    target.layoutDialog = Utils.findRequiredViewAsType(source, R.id.layout_dialog, "field 'layoutDialog'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tvActualPrice'", TextView.class);
    target.tvActualPriceMax = Utils.findRequiredViewAsType(source, R.id.tv_actual_price_max, "field 'tvActualPriceMax'", TextView.class);
    target.tvOddChange = Utils.findRequiredViewAsType(source, R.id.tv_odd_change, "field 'tvOddChange'", TextView.class);
    target.layoutPaySuccess = Utils.findRequiredViewAsType(source, R.id.layout_pay_success, "field 'layoutPaySuccess'", LinearLayout.class);
    target.advBanner = Utils.findRequiredViewAsType(source, R.id.adv_banner, "field 'advBanner'", Banner.class);
    target.imgAdv = Utils.findRequiredViewAsType(source, R.id.img_adv, "field 'imgAdv'", ImageView.class);
    target.tvMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tv_money_unit, "field 'tvMoneyUnit'", TextView.class);
  }

  /**
   * An overriding unbind must call this one. A second call finds target null and throws
   * IllegalStateException.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views, so AppPresentation code that runs after unbind would
    // see null views.
    target.recyGoods = null;
    target.tvGoodsSum = null;
    target.tvDiscountPrice = null;
    target.tvTotalPrice = null;
    target.layoutGoods = null;
    target.ivPayWay = null;
    target.tvPayWay = null;
    target.layoutGathering = null;
    target.ivCode = null;
    target.tvTips = null;
    target.layoutCode = null;
    target.layoutDialog = null;
    target.tvPrice = null;
    target.tvActualPrice = null;
    target.tvActualPriceMax = null;
    target.tvOddChange = null;
    target.layoutPaySuccess = null;
    target.advBanner = null;
    target.imgAdv = null;
    target.tvMoneyUnit = null;

    // Clearing target is what makes a repeat call fail the check above.
    this.target = null;
  }
}
