/*
 * Binds the stock host's tab bar and content frame to the views with ids stock_tab and
 * stock_content, and clears both again. unbind nulls the two fields and then the target, so
 * calling it a second time throws IllegalStateException.
 */
package com.torberel.cashier.ui.fragment.manager.goods.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torberel.cashier.R;

public class StockIncreaseFragment_ViewBinding<T extends StockIncreaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StockIncreaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.stockTab = Utils.findRequiredViewAsType(source, R.id.stock_tab, "field 'stockTab'", TabLayout.class);
    target.stockContent = Utils.findRequiredViewAsType(source, R.id.stock_content, "field 'stockContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stockTab = null;
    target.stockContent = null;

    this.target = null;
  }
}
