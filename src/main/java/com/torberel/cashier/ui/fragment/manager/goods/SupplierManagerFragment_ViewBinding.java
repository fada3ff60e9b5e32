/*
 * Connects SupplierManagerFragment's annotated fields and click handler to the views of its
 * layout. The constructor looks up each id under source, casts the view to the field's type and
 * stores it on the target. The reset, query and create buttons also get a listener that forwards
 * to target.onClick. unbind reverses all of this, nulling the fields and detaching the listeners,
 * and it may run only once per binding.
 */
package com.torberel.cashier.ui.fragment.manager.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torberel.cashier.R;

public class SupplierManagerFragment_ViewBinding<T extends SupplierManagerFragment> implements Unbinder {
  protected T target;

  /**
   * The three View fields keep the buttons that carry listeners so unbind can detach them; they
   * hold the reset, query and create buttons, in that order.
   */
  private View view2131296417;

  private View view2131296408;

  private View view2131296361;

  @UiThread
  public SupplierManagerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type fails here with an exception whose message uses the
    // description string, so a layout mismatch shows up at bind time and not as a later null.
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", TextView.class);
    view2131296417 = view;
    // The debouncing listener filters rapid repeated taps before passing the view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onClick'");
    target.btnQuery = Utils.castView(view, R.id.btn_query, "field 'btnQuery'", Button.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields with no click method are looked up and cast in one call.
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.layoutNotContent = Utils.findRequiredViewAsType(source, R.id.layout_not_content, "field 'layoutNotContent'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_create_supplier, "field 'btnCreateSupplier' and method 'onClick'");
    target.btnCreateSupplier = Utils.castView(view, R.id.btn_create_supplier, "field 'btnCreateSupplier'", Button.class);
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameSearch = Utils.findRequiredViewAsType(source, R.id.name_search, "field 'nameSearch'", EditText.class);
    target.mobileSearch = Utils.findRequiredViewAsType(source, R.id.mobile_search, "field 'mobileSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each bind must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnReset = null;
    target.btnQuery = null;
    target.recyview = null;
    target.tvTips = null;
    target.layoutNotContent = null;
    target.refreshLayout = null;
    target.btnCreateSupplier = null;
    target.nameSearch = null;
    target.mobileSearch = null;

    // The anonymous listeners capture the fragment, so detaching them lets the buttons stop
    // referencing it.
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;

    // Clearing target last makes the check above reject any further unbind.
    this.target = null;
  }
}
