/*
 * Binds the stock screen's tab strip and content frame from its inflated view. The constructor
 * looks up both required views by id and stores them in the target's fields, and unbind clears
 * them again.
 */
package com.torberel.cashier.ui.fragment.manager.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torberel.cashier.R;

public class GoodsStockFragment_ViewBinding<T extends GoodsStockFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsStockFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.stockTab = Utils.findRequiredViewAsType(source, R.id.stock_tab, "field 'stockTab'", TabLayout.class);
    target.stockContent = Utils.findRequiredViewAsType(source, R.id.stock_content, "field 'stockContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stockTab = null;
    target.stockContent = null;
  }
}
