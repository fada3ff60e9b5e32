/*
 * Binds StockBillDetailsFragment's annotated fields to the views of its layout and clears them
 * again on unbind. Each lookup fails with an exception naming the field if the id is absent or the
 * view has the wrong type. No click listeners are attached, so unbind only nulls the fields.
 */
package com.torberel.cashier.ui.fragment.manager.goods.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torberel.cashier.R;

public class StockBillDetailsFragment_ViewBinding<T extends StockBillDetailsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StockBillDetailsFragment_ViewBinding(T target, View source) {
    // The target is stored so unbind can reach the same fragment later.
    this.target = target;

    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.layoutNotContent = Utils.findRequiredViewAsType(source, R.id.layout_not_content, "field 'layoutNotContent'", LinearLayout.class);
    target.bilNo = Utils.findRequiredViewAsType(source, R.id.bil_no, "field 'bilNo'", TextView.class);
    target.billType = Utils.findRequiredViewAsType(source, R.id.bill_type, "field 'billType'", TextView.class);
    target.billDate = Utils.findRequiredViewAsType(source, R.id.bill_date, "field 'billDate'", TextView.class);
    target.billCreateTime = Utils.findRequiredViewAsType(source, R.id.bill_create_time, "field 'billCreateTime'", TextView.class);
    target.billRemarks = Utils.findRequiredViewAsType(source, R.id.bill_remarks, "field 'billRemarks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyview = null;
    target.tvTips = null;
    target.layoutNotContent = null;
    target.bilNo = null;
    target.billType = null;
    target.billDate = null;
    target.billCreateTime = null;
    target.billRemarks = null;

    // Clearing target last makes the check above reject any further unbind.
    this.target = null;
  }
}
