// Generated code from Butter Knife. Do not modify!
package com.torberel.cashier.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torberel.cashier.R;
import com.torberel.cashier.ui.widget.AppVerticalTabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the vertical tab layout of a SysSettingFragment to its field and clears it again in
 * unbind.
 */
public class SysSettingFragment_ViewBinding<T extends SysSettingFragment> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread; a missing sys_tablayout or a view that is not an
   * AppVerticalTabLayout throws IllegalStateException.
   */
  @UiThread
  public SysSettingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.sysTablayout = Utils.findRequiredViewAsType(source, R.id.sys_tablayout, "field 'sysTablayout'", AppVerticalTabLayout.class);
  }

  /**
   * Valid once: a second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sysTablayout = null;

    this.target = null;
  }
}
