/*
 * Binds the credit-signer list screen's views into a BookkeeperFragment and sends the create,
 * reset and query buttons to its onClick method. The constructor finds each view by id under
 * source and stores it on the target. For the three buttons it also keeps the raw view and
 * attaches a debouncing listener. unbind() may run only once: it nulls every bound field, detaches
 * the three listeners and clears target.
 */
package com.torberel.cashier.ui.fragment.manager.order;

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

public class BookkeeperFragment_ViewBinding<T extends BookkeeperFragment> implements Unbinder {
  /**
   * Becomes null after unbind(), which is how a repeated unbind() is detected.
   */
  protected T target;

  /**
   * Held only so unbind() can remove the listener from this exact view.
   */
  private View btnCreateView;

  private View btnResetView;

  private View btnQueryView;

  @UiThread
  public BookkeeperFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The raw view is looked up, cast for the target field and kept here, so the same object gets
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onClick'");
    target.btnCreate = Utils.castView(view, R.id.btn_create, "field 'btnCreate'", Button.class);
    btnCreateView = view;
    // A second tap that arrives before the listener's pending reset runs is ignored, which keeps
    // one tap from opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The three buttons share one handler, which branches on the view id.
        target.onClick(p0);
      }
    });
    target.nameSearch = Utils.findRequiredViewAsType(source, R.id.name_search, "field 'nameSearch'", EditText.class);
    target.phoneSearch = Utils.findRequiredViewAsType(source, R.id.phone_search, "field 'phoneSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", TextView.class);
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // These views only receive data, so they get no listener and need no stored raw view.
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.layoutNotContent = Utils.findRequiredViewAsType(source, R.id.layout_not_content, "field 'layoutNotContent'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnCreate = null;
    target.nameSearch = null;
    target.phoneSearch = null;
    target.btnReset = null;
    target.btnQuery = null;
    target.recyview = null;
    target.tvTips = null;
    target.layoutNotContent = null;
    target.refreshLayout = null;

    // Detaching drops the listeners that hold the target, so the views no longer reach the
    // fragment.
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnQueryView.setOnClickListener(null);
    btnQueryView = null;

    // Clearing target arms the double-unbind check above.
    this.target = null;
  }
}
