// Generated code from Butter Knife. Do not modify!
package com.torberel.cashier.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torberel.cashier.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Ties WebActivity's parentLy field to the parent_ly layout for the life of the binding. Only this
 * one view is bound, and no listener is set.
 */
public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text only names the field in the error thrown when parent_ly is missing or is not
    // a LinearLayout.
    target.parentLy = Utils.findRequiredViewAsType(source, R.id.parent_ly, "field 'parentLy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parentLy = null;

    this.target = null;
  }
}
