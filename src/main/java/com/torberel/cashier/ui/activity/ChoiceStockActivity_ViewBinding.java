// Generated code from Butter Knife. Do not modify!
package com.torberel.cashier.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torberel.cashier.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ChoiceStockActivity's recy list and btnBack image from source and clears them in unbind.
 * btnBack gets no click listener from this binding.
 */
public class ChoiceStockActivity_ViewBinding<T extends ChoiceStockActivity> implements Unbinder {
  protected T target;

  /**
   * The constructor must run on the main thread, once the activity's layout exists, because the
   * views are looked up in source.
   */
  @UiThread
  public ChoiceStockActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recy = null;
    target.btnBack = null;

    this.target = null;
  }
}
