/*
 * Binds the stock-warning screen's views into the fields of a StockWarningFragment and routes
 * three of them to its single onClick handler. The constructor looks up each view by resource id
 * under the given source view and assigns it to the target. For the three clickable views it also
 * keeps the raw view and installs a listener. unbind() undoes all of this and may run only once
 * per instance: it nulls the target's fields, detaches the listeners and drops the target.
 */
package com.torberel.cashier.ui.fragment.manager.goods.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torberel.cashier.R;
import com.suke.widget.SwitchButton;

/**
 * The type parameter lets the binding also serve subclasses of StockWarningFragment without a
 * cast.
 */
public class StockWarningFragment_ViewBinding<T extends StockWarningFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can detach the click listener; the typed field on the target is nulled
   * separately.
   */
  private View btnResetView;

  private View btnQueryView;

  private View tvWarnView;

  @UiThread
  public StockWarningFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent under source or the view is not a Spinner, so a
    // layout mismatch fails here and not later.
    target.spinnerCate1 = Utils.findRequiredViewAsType(source, R.id.spinner_cate1, "field 'spinnerCate1'", Spinner.class);
    target.spinnerCate2 = Utils.findRequiredViewAsType(source, R.id.spinner_cate2, "field 'spinnerCate2'", Spinner.class);
    target.nameSearch = Utils.findRequiredViewAsType(source, R.id.name_search, "field 'nameSearch'", EditText.class);
    target.noSearch = Utils.findRequiredViewAsType(source, R.id.no_search, "field 'noSearch'", EditText.class);
    // The raw view is fetched first so the same object can be stored, cast for the target field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", TextView.class);
    btnResetView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before its pending reset
    // runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same target method, so onClick must branch on the
        // view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onClick'");
    target.btnQuery = Utils.castView(view, R.id.btn_query, "field 'btnQuery'", Button.class);
    btnQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.warnSwitch = Utils.findRequiredViewAsType(source, R.id.warn_switch, "field 'warnSwitch'", SwitchButton.class);
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_warn, "field 'tvWarn' and method 'onClick'");
    target.tvWarn = Utils.castView(view, R.id.tv_warn, "field 'tvWarn'", TextView.class);
    tvWarnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call finds target already null and fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spinnerCate1 = null;
    target.spinnerCate2 = null;
    target.nameSearch = null;
    target.noSearch = null;
    target.btnReset = null;
    target.btnQuery = null;
    target.warnSwitch = null;
    target.recyview = null;
    target.refreshLayout = null;
    target.tvWarn = null;

    // Removing the listeners drops the anonymous listeners, which hold the target, from views that
    // may outlive the fragment.
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnQueryView.setOnClickListener(null);
    btnQueryView = null;
    tvWarnView.setOnClickListener(null);
    tvWarnView = null;

    this.target = null;
  }
}
