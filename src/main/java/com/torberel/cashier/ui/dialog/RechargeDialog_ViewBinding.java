/*
 * Connects a RechargeDialog to its inflated layout. The constructor looks up the two amount fields
 * and the keypad, shortcut, back, close and recharge views by id, and stores them into the
 * dialog's fields. It routes every clickable view to the dialog's single onViewClicked(View),
 * which receives the tapped view. Each clickable view is also kept in a private field here so that
 * unbind() can later detach its listener. unbind() is meant to run once, after the constructor: it
 * clears the dialog's references, removes the listeners and then drops the target.
 */
package com.torberel.cashier.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torberel.cashier.R;

/**
 * T lets this binding serve RechargeDialog or a subclass of it. target holds the dialog from
 * construction until unbind(), and is null afterwards.
 */
public class RechargeDialog_ViewBinding<T extends RechargeDialog> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held here as plain View references, apart from the target's fields, so
   * their listeners can still be removed after the target fields are cleared. The set includes
   * btn_recharge, which has no field on the dialog.
   */
  private View clickBtn100;

  private View clickBtn1;

  private View clickBtn2;

  private View clickBtn3;

  private View clickBtnDel;

  private View clickBtn50;

  private View clickBtn4;

  private View clickBtn5;

  private View clickBtn6;

  private View clickBtn20;

  private View clickBtn7;

  private View clickBtn8;

  private View clickBtn9;

  private View clickBtn10;

  private View clickBtn0;

  private View clickBtn00;

  private View clickBtnDot;

  private View clickBtnBack;

  private View clickBtnClose;

  private View clickBtnRecharge;

  /**
   * Runs on the UI thread, and source must already contain the dialog's layout. findRequiredView
   * throws if an id is absent, and castView throws if the view is not of the stated class; the
   * quoted description names the field or method in that error.
   */
  @UiThread
  public RechargeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, so the same object goes to the target field, to
    // the private click field and to the listener.
    View view;
    // The two amount fields only receive references and get no listener.
    target.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'tvRechargeMoney'", EditText.class);
    target.tvGiveMoney = Utils.findRequiredViewAsType(source, R.id.tv_give_money, "field 'tvGiveMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_100, "field 'btn100' and method 'onViewClicked'");
    target.btn100 = Utils.castView(view, R.id.btn_100, "field 'btn100'", TextView.class);
    clickBtn100 = view;
    // Wrapping the handler in DebouncingOnClickListener drops a repeat tap that arrives before the
    // first one has been handled. doClick passes the tapped view on, so the shared onViewClicked
    // gets the exact View and its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", TextView.class);
    clickBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn_2, "field 'btn2'", TextView.class);
    clickBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "field 'btn3' and method 'onViewClicked'");
    target.btn3 = Utils.castView(view, R.id.btn_3, "field 'btn3'", TextView.class);
    clickBtn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_del and btn_close are cast to ImageView, and the rest of the keypad to TextView. If the
    // layout changes one of these view types, castView will throw here.
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", ImageView.class);
    clickBtnDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_50, "field 'btn50' and method 'onViewClicked'");
    target.btn50 = Utils.castView(view, R.id.btn_50, "field 'btn50'", TextView.class);
    clickBtn50 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4, "field 'btn4' and method 'onViewClicked'");
    target.btn4 = Utils.castView(view, R.id.btn_4, "field 'btn4'", TextView.class);
    clickBtn4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_5, "field 'btn5' and method 'onViewClicked'");
    target.btn5 = Utils.castView(view, R.id.btn_5, "field 'btn5'", TextView.class);
    clickBtn5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_6, "field 'btn6' and method 'onViewClicked'");
    target.btn6 = Utils.castView(view, R.id.btn_6, "field 'btn6'", TextView.class);
    clickBtn6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_20, "field 'btn20' and method 'onViewClicked'");
    target.btn20 = Utils.castView(view, R.id.btn_20, "field 'btn20'", TextView.class);
    clickBtn20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_7, "field 'btn7' and method 'onViewClicked'");
    target.btn7 = Utils.castView(view, R.id.btn_7, "field 'btn7'", TextView.class);
    clickBtn7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_8, "field 'btn8' and method 'onViewClicked'");
    target.btn8 = Utils.castView(view, R.id.btn_8, "field 'btn8'", TextView.class);
    clickBtn8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_9, "field 'btn9' and method 'onViewClicked'");
    target.btn9 = Utils.castView(view, R.id.btn_9, "field 'btn9'", TextView.class);
    clickBtn9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_10, "field 'btn10' and method 'onViewClicked'");
    target.btn10 = Utils.castView(view, R.id.btn_10, "field 'btn10'", TextView.class);
    clickBtn10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_0, "field 'btn0' and method 'onViewClicked'");
    target.btn0 = Utils.castView(view, R.id.btn_0, "field 'btn0'", TextView.class);
    clickBtn0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_00, "field 'btn00' and method 'onViewClicked'");
    target.btn00 = Utils.castView(view, R.id.btn_00, "field 'btn00'", TextView.class);
    clickBtn00 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dot, "field 'btnDot' and method 'onViewClicked'");
    target.btnDot = Utils.castView(view, R.id.btn_dot, "field 'btnDot'", TextView.class);
    clickBtnDot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnBack takes the view as found with no cast, so any View type satisfies it.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = view;
    clickBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    clickBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_recharge is wired only for clicks: the dialog has no field for it, so the only reference
    // to it is clickBtnRecharge.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'");
    clickBtnRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor. A second call throws IllegalStateException, because target is null
   * after the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the dialog no longer points at its views, so any later use of these
    // fields sees null.
    target.tvRechargeMoney = null;
    target.tvGiveMoney = null;
    target.btn100 = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btnDel = null;
    target.btn50 = null;
    target.btn4 = null;
    target.btn5 = null;
    target.btn6 = null;
    target.btn20 = null;
    target.btn7 = null;
    target.btn8 = null;
    target.btn9 = null;
    target.btn10 = null;
    target.btn0 = null;
    target.btn00 = null;
    target.btnDot = null;
    target.btnBack = null;
    target.btnClose = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // target, so otherwise the views would keep the dialog reachable.
    clickBtn100.setOnClickListener(null);
    clickBtn100 = null;
    clickBtn1.setOnClickListener(null);
    clickBtn1 = null;
    clickBtn2.setOnClickListener(null);
    clickBtn2 = null;
    clickBtn3.setOnClickListener(null);
    clickBtn3 = null;
    clickBtnDel.setOnClickListener(null);
    clickBtnDel = null;
    clickBtn50.setOnClickListener(null);
    clickBtn50 = null;
    clickBtn4.setOnClickListener(null);
    clickBtn4 = null;
    clickBtn5.setOnClickListener(null);
    clickBtn5 = null;
    clickBtn6.setOnClickListener(null);
    clickBtn6 = null;
    clickBtn20.setOnClickListener(null);
    clickBtn20 = null;
    clickBtn7.setOnClickListener(null);
    clickBtn7 = null;
    clickBtn8.setOnClickListener(null);
    clickBtn8 = null;
    clickBtn9.setOnClickListener(null);
    clickBtn9 = null;
    clickBtn10.setOnClickListener(null);
    clickBtn10 = null;
    clickBtn0.setOnClickListener(null);
    clickBtn0 = null;
    clickBtn00.setOnClickListener(null);
    clickBtn00 = null;
    clickBtnDot.setOnClickListener(null);
    clickBtnDot = null;
    clickBtnBack.setOnClickListener(null);
    clickBtnBack = null;
    clickBtnClose.setOnClickListener(null);
    clickBtnClose = null;
    clickBtnRecharge.setOnClickListener(null);
    clickBtnRecharge = null;

    // Cleared last, so the check at the start of unbind() can detect a repeated call.
    this.target = null;
  }
}
