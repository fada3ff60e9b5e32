// Generated code from Butter Knife. Do not modify!
package com.torberel.cashier.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torberel.cashier.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds three text views and the manager button of a UserInfoFragment, routes clicks on the
 * manager and password buttons to onClick, and undoes this in unbind.
 */
public class UserInfoFragment_ViewBinding<T extends UserInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the btn_manager view and, below, the btn_change_password view, so unbind can remove
   * their listeners.
   */
  private View view2131165726;

  private View view2131165725;

  /**
   * Must run on the UI thread; any of the five ids missing from source throws
   * IllegalStateException, and the text views must be TextViews.
   */
  @UiThread
  public UserInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserShop = Utils.findRequiredViewAsType(source, R.id.tv_user_shop, "field 'tvUserShop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_manager, "field 'btnManager' and method 'onClick'");
    // Assigned without a cast, since the field's type is View.
    target.btnManager = view;
    view2131165726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This button has a click handler but no field, so it is reachable afterwards only through the
    // view kept here.
    view = Utils.findRequiredView(source, R.id.btn_change_password, "method 'onClick'");
    view2131165725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Valid once per binding: a second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserShop = null;
    target.btnManager = null;

    // Listeners are cleared through the kept views, because btn_change_password has no field on
    // the fragment to reach it by.
    view2131165726.setOnClickListener(null);
    view2131165726 = null;
    view2131165725.setOnClickListener(null);
    view2131165725 = null;

    // Cleared last, which makes any later unbind throw.
    this.target = null;
  }
}
