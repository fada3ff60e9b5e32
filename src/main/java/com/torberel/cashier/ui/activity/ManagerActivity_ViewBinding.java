/*
 * Binds ManagerActivity's six views to its fields and sends clicks on the switch button to its
 * onClick method; unbind clears them again. Every id must be in the layout with a matching class,
 * or the constructor throws IllegalStateException. btnSwitchClickView keeps the button so its
 * listener can be dropped after the field is nulled, and a second unbind call throws.
 */
package com.torberel.cashier.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torberel.cashier.R;

import de.hdodenhof.circleimageview.CircleImageView;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class ManagerActivity_ViewBinding<T extends ManagerActivity> implements Unbinder {
  protected T target;

  private View btnSwitchClickView;

  @UiThread
  public ManagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnHead = Utils.findRequiredViewAsType(source, R.id.btn_head, "field 'btnHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch' and method 'onClick'");
    target.btnSwitch = Utils.castView(view, R.id.btn_switch, "field 'btnSwitch'", TextView.class);
    btnSwitchClickView = view;
    // The debouncing listener ignores a second click that comes before the main thread runs again,
    // so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no arguments, so the clicked View is not passed on.
        target.onClick();
      }
    });
    target.managerContent = Utils.findRequiredViewAsType(source, R.id.manager_content, "field 'managerContent'", FrameLayout.class);
    target.mainMenuTablayout = Utils.findRequiredViewAsType(source, R.id.main_menu_tablayout, "field 'mainMenuTablayout'", VerticalTabLayout.class);
    target.menuTablayout = Utils.findRequiredViewAsType(source, R.id.menu_tablayout, "field 'menuTablayout'", VerticalTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guards against a second unbind, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnHead = null;
    target.tvUserName = null;
    target.btnSwitch = null;
    target.managerContent = null;
    target.mainMenuTablayout = null;
    target.menuTablayout = null;

    btnSwitchClickView.setOnClickListener(null);
    btnSwitchClickView = null;

    this.target = null;
  }
}
