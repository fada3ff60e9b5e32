/*
 * Connects MOrderListFragment's layout to its fields and click handler, and undoes that on unbind.
 * The constructor looks up each view by id in source, failing if one is missing or of the wrong
 * type, and stores it in the matching target field. The time, search and reset buttons are also
 * kept in private fields and get DebouncingOnClickListener instances that forward to
 * target.onClick. unbind nulls every target field, removes the three click listeners and drops
 * target, so a second call throws IllegalStateException.
 */
package com.torberel.cashier.ui.fragment.manager.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torberel.cashier.R;

public class MOrderListFragment_ViewBinding<T extends MOrderListFragment> implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Time button view, kept only so unbind can remove its click listener; the next two fields do
   * the same for the search and reset buttons.
   */
  private View view2131296434;

  private View view2131296422;

  private View view2131296418;

  @UiThread
  public MOrderListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.spinnerPay = Utils.findRequiredViewAsType(source, R.id.spinner_pay, "field 'spinnerPay'", Spinner.class);
    target.spinnerDelivery = Utils.findRequiredViewAsType(source, R.id.spinner_delivery, "field 'spinnerDelivery'", Spinner.class);
    target.allCheckbox = Utils.findRequiredViewAsType(source, R.id.all_checkbox, "field 'allCheckbox'", CheckBox.class);
    target.goodsRecy = Utils.findRequiredViewAsType(source, R.id.goods_recy, "field 'goodsRecy'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.layoutNotContent = Utils.findRequiredViewAsType(source, R.id.layout_not_content, "field 'layoutNotContent'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Views that carry a click handler are found untyped first, cast separately, then kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_time, "field 'btnTime' and method 'onClick'");
    target.btnTime = Utils.castView(view, R.id.btn_time, "field 'btnTime'", TextView.class);
    view2131296434 = view;
    // The debouncing listener ignores rapid repeat clicks and forwards to the fragment's onClick,
    // which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.morderSearch = Utils.findRequiredViewAsType(source, R.id.morder_search, "field 'morderSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", ImageView.class);
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rest, "field 'btnRest' and method 'onClick'");
    target.btnRest = Utils.castView(view, R.id.btn_rest, "field 'btnRest'", TextView.class);
    view2131296418 = view;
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
    // target doubles as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spinnerPay = null;
    target.spinnerDelivery = null;
    target.allCheckbox = null;
    target.goodsRecy = null;
    target.tvTips = null;
    target.layoutNotContent = null;
    target.refreshLayout = null;
    target.btnTime = null;
    target.morderSearch = null;
    target.btnSearch = null;
    target.btnRest = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which reference
    // target.
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296418.setOnClickListener(null);
    view2131296418 = null;

    this.target = null;
  }
}
