/*
 * Connects the category fragment to its layout. The constructor finds the label, add button, list
 * and refresh layout by id and writes them into the fragment's fields. It also routes clicks on
 * the add button and the open-all container to the fragment's onClick through debouncing
 * listeners. unbind reverses this, clearing the fields and both listeners, and throws if called a
 * second time.
 */
package com.torberel.cashier.ui.fragment.manager.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torberel.cashier.R;

public class GoodsTypeFragment_ViewBinding<T extends GoodsTypeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener from the same view later.
   */
  private View btnAddCateView;

  /**
   * The open-all container has no field in the fragment, so this is its only reference.
   */
  private View btnOpenAllLyView;

  @UiThread
  public GoodsTypeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.btnOpenAll = Utils.findRequiredViewAsType(source, R.id.btn_open_all, "field 'btnOpenAll'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add_cate, "field 'btnAddCate' and method 'onClick'");
    target.btnAddCate = Utils.castView(view, R.id.btn_add_cate, "field 'btnAddCate'", Button.class);
    btnAddCateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Only a click handler is bound here, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.btn_open_all_ly, "method 'onClick'");
    btnOpenAllLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOpenAll = null;
    target.btnAddCate = null;
    target.recyview = null;
    target.refreshLayout = null;

    btnAddCateView.setOnClickListener(null);
    btnAddCateView = null;
    btnOpenAllLyView.setOnClickListener(null);
    btnOpenAllLyView = null;
  }
}
