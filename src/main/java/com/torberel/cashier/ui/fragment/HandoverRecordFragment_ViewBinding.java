/*
 * Binds HandoverRecordFragment's four view fields to views found by id under the given root, and
 * sets them back to null on unbind.
 */
package com.torberel.cashier.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torberel.cashier.R;

public class HandoverRecordFragment_ViewBinding<T extends HandoverRecordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HandoverRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type; the text names the
    // field for the error message.
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.layoutNotContent = Utils.findRequiredViewAsType(source, R.id.layout_not_content, "field 'layoutNotContent'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyview = null;
    target.tvTips = null;
    target.layoutNotContent = null;
    target.refreshLayout = null;

    // Clearing target drops the fragment reference and lets a repeated unbind be detected.
    this.target = null;
  }
}
