/*
 * Connects SyncActivity's view fields to views in the layout and clears them again. The
 * constructor looks up each id in source and assigns the view to the matching field of target, and
 * it fails if a view is missing or has the wrong type. unbind nulls those same fields and drops
 * target, so calling it a second time throws.
 */
package com.torberel.cashier.module.yaocao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torberel.cashier.R;

public class SyncActivity_ViewBinding<T extends SyncActivity> implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as already
   * cleared.
   */
  protected T target;

  @UiThread
  public SyncActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field names appear only in the error raised when an id is absent from source.
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.baseBack = Utils.findRequiredViewAsType(source, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", TextView.class);
    target.btnDate = Utils.findRequiredViewAsType(source, R.id.btn_date, "field 'btnDate'", TextView.class);
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goodsList'", RecyclerView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.layoutNotContent = Utils.findRequiredViewAsType(source, R.id.layout_not_content, "field 'layoutNotContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recy = null;
    target.baseBack = null;
    target.baseTitle = null;
    target.btnDate = null;
    target.goodsList = null;
    target.btnConfirm = null;
    target.tvTips = null;
    target.layoutNotContent = null;

    this.target = null;
  }
}
