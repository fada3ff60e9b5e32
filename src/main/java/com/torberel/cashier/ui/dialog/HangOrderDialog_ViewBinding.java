// Generated code from Butter Knife. Do not modify!
package com.torberel.cashier.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torberel.cashier.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds HangOrderDialog's recyHangOrder list and its layout container from source, with no
 * listeners, and releases both in unbind.
 */
public class HangOrderDialog_ViewBinding<T extends HangOrderDialog> implements Unbinder {
  protected T target;

  @UiThread
  public HangOrderDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups must succeed. A missing id, or a view of another class, throws before any later
    // field is set.
    target.recyHangOrder = Utils.findRequiredViewAsType(source, R.id.recy_hang_order, "field 'recyHangOrder'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyHangOrder = null;
    target.layout = null;

    // Setting target to null last is what lets the check at the top of unbind reject a second
    // call.
    this.target = null;
  }
}
