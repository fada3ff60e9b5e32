/*
 * Connects MemBerDialog's eight annotated fields to views in a root and routes the recharge and
 * log-out buttons to onViewClicked. Each lookup requires the id to exist with the declared type,
 * so a layout mismatch fails at bind time. The two clickable views are kept in private fields so
 * that unbind can remove their listeners. unbind then nulls every field and the target, and
 * calling it twice throws IllegalStateException.
 */
package com.torberel.cashier.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torberel.cashier.R;

public class MemBerDialog_ViewBinding<T extends MemBerDialog> implements Unbinder {
  protected T target;

  private View view2131296409;

  private View view2131296390;

  @UiThread
  public MemBerDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the untyped view long enough to attach a listener
    // and store it for unbind.
    View view;
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvMemberMobile = Utils.findRequiredViewAsType(source, R.id.tv_member_mobile, "field 'tvMemberMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
    // castView checks the found view against the field type, so a different widget class at this
    // id fails here.
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", TextView.class);
    view2131296409 = view;
    // DebouncingOnClickListener ignores a second click that comes before its posted reset, so a
    // double tap does not open two recharge dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.memberSex = Utils.findRequiredViewAsType(source, R.id.member_sex, "field 'memberSex'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut' and method 'onViewClicked'");
    target.btnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'btnLoginOut'", Button.class);
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvMemberName = null;
    target.tvMemberMobile = null;
    target.btnRecharge = null;
    target.memberSex = null;
    target.tvMoney = null;
    target.tvAddTime = null;
    target.btnLoginOut = null;
    target.tvPoint = null;

    // Listeners are cleared before the references are dropped so the buttons no longer point back
    // at the dialog through their handlers.
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;

    this.target = null;
  }
}
