// Generated code from Butter Knife. Do not modify!
package com.torberel.cashier.ui.fragment.manager.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torberel.cashier.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Holds the fragment whose fragmentLayout field is filled from the inflated view and cleared again
 * by unbind.
 */
public class GoodsManagerFragment_ViewBinding<T extends GoodsManagerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsManagerFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming fragmentLayout if the id fragment_layout
    // is missing or the view is not a FrameLayout.
    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'fragmentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once: target is nulled at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentLayout = null;

    this.target = null;
  }
}
