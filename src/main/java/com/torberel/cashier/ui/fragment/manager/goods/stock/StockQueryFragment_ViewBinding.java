/*
 * Connects StockQueryFragment's view fields to the views in its inflated layout and clears them
 * again. The constructor looks up each id in the given root view and stores the result in the
 * target's field. unbind nulls those fields and drops the target, so it can succeed only once for
 * each binding.
 */
package com.torberel.cashier.ui.fragment.manager.goods.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torberel.cashier.R;

public class StockQueryFragment_ViewBinding<T extends StockQueryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StockQueryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so a
    // layout mismatch shows up at bind time.
    target.spinnerGoodstype = Utils.findRequiredViewAsType(source, R.id.spinner_goodstype, "field 'spinnerGoodstype'", Spinner.class);
    target.nameSearch = Utils.findRequiredViewAsType(source, R.id.name_search, "field 'nameSearch'", EditText.class);
    target.codeSearch = Utils.findRequiredViewAsType(source, R.id.code_search, "field 'codeSearch'", EditText.class);
    target.btnQuery = Utils.findRequiredViewAsType(source, R.id.btn_query, "field 'btnQuery'", Button.class);
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.layoutNotContent = Utils.findRequiredViewAsType(source, R.id.layout_not_content, "field 'layoutNotContent'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding on to views after its view is destroyed.
    target.spinnerGoodstype = null;
    target.nameSearch = null;
    target.codeSearch = null;
    target.btnQuery = null;
    target.recyview = null;
    target.tvTips = null;
    target.layoutNotContent = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
