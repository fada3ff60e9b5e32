/*
 * Connects the create fragment's view fields to views in its inflated layout and disconnects them
 * again. The constructor looks each id up in source and assigns it to the matching field, and
 * findRequiredViewAsType throws when an id is missing or its view has another type. unbind sets
 * the same twelve fields to null and then drops the target, so a second call throws
 * IllegalStateException.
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

import com.torberel.cashier.R;

public class StockIncreaseCreateFragment_ViewBinding<T extends StockIncreaseCreateFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; null once unbind has run, which marks the binding as
   * cleared.
   */
  protected T target;

  @UiThread
  public StockIncreaseCreateFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted names are only used in the message thrown when a lookup fails.
    target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinnerType'", Spinner.class);
    // spinnerDate is bound as a TextView, matching the type the fragment declares for it.
    target.spinnerDate = Utils.findRequiredViewAsType(source, R.id.spinner_date, "field 'spinnerDate'", TextView.class);
    target.spinnerSupplier = Utils.findRequiredViewAsType(source, R.id.spinner_supplier, "field 'spinnerSupplier'", Spinner.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.layoutNotContent = Utils.findRequiredViewAsType(source, R.id.layout_not_content, "field 'layoutNotContent'", LinearLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.searchGoods = Utils.findRequiredViewAsType(source, R.id.search_goods, "field 'searchGoods'", EditText.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    target.supplierLayout = Utils.findRequiredViewAsType(source, R.id.supplier_layout, "field 'supplierLayout'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spinnerType = null;
    target.spinnerDate = null;
    target.spinnerSupplier = null;
    target.etRemarks = null;
    target.recyview = null;
    target.tvTips = null;
    target.layoutNotContent = null;
    target.btnConfirm = null;
    target.searchGoods = null;
    target.btnBack = null;
    target.supplierLayout = null;
    target.tvType = null;

    // Dropping the target lets a later call detect that the bindings are gone.
    this.target = null;
  }
}
