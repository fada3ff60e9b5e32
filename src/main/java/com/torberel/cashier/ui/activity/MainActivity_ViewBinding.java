/*
 * Binds MainActivity's views to its fields and sends clicks on six of them to its onViewClicked
 * handler; unbind clears the fields and listeners again. Views are found in source by id and
 * class-checked as they are stored. Each clickable one is also kept here so its listener can be
 * removed after the target field is nulled. unbind works once, since the cleared target makes a
 * second call throw IllegalStateException.
 */
package com.torberel.cashier.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torberel.cashier.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View layoutHeadClickView;

  private View btnShopClickView;

  private View btnCreateGoodsClickView;

  private View btnOrderClickView;

  private View btnOpenBoxClickView;

  private View btnMsgClickView;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // CircleImageView comes from a separate library, so the layout must declare that class or a
    // subclass for this check to pass.
    target.btnHead = Utils.findRequiredViewAsType(source, R.id.btn_head, "field 'btnHead'", CircleImageView.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", FrameLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    View view;
    // Fetching the untyped view first lets one lookup serve both the cast field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_head, "field 'layoutHead' and method 'onViewClicked'");
    target.layoutHead = Utils.castView(view, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    layoutHeadClickView = view;
    // The debouncing listener lets one click through and ignores others until the main thread runs
    // again, so a double tap on a menu entry calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each entry passes on the clicked View, so the one handler must tell the six entries
        // apart from it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shop, "field 'btnShop' and method 'onViewClicked'");
    target.btnShop = Utils.castView(view, R.id.btn_shop, "field 'btnShop'", LinearLayout.class);
    btnShopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_goods, "field 'btnCreateGoods' and method 'onViewClicked'");
    target.btnCreateGoods = Utils.castView(view, R.id.btn_create_goods, "field 'btnCreateGoods'", LinearLayout.class);
    btnCreateGoodsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onViewClicked'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", LinearLayout.class);
    btnOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_box, "field 'btnOpenBox' and method 'onViewClicked'");
    target.btnOpenBox = Utils.castView(view, R.id.btn_open_box, "field 'btnOpenBox'", LinearLayout.class);
    btnOpenBoxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg, "field 'btnMsg' and method 'onViewClicked'");
    // btnMsg is declared as a plain View, so it is stored with no cast.
    target.btnMsg = view;
    btnMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // menuLy has no listener, so unbind only nulls it.
    target.menuLy = Utils.findRequiredViewAsType(source, R.id.menu_ly, "field 'menuLy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the null check stop a second unbind before any field is changed.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnHead = null;
    target.mainContent = null;
    target.tvShopName = null;
    target.layoutHead = null;
    target.btnShop = null;
    target.btnCreateGoods = null;
    target.btnOrder = null;
    target.btnOpenBox = null;
    target.btnMsg = null;
    target.menuLy = null;

    // Detaching goes through the kept references because the target fields were nulled above; the
    // listeners are anonymous objects that hold the target.
    layoutHeadClickView.setOnClickListener(null);
    layoutHeadClickView = null;
    btnShopClickView.setOnClickListener(null);
    btnShopClickView = null;
    btnCreateGoodsClickView.setOnClickListener(null);
    btnCreateGoodsClickView = null;
    btnOrderClickView.setOnClickListener(null);
    btnOrderClickView = null;
    btnOpenBoxClickView.setOnClickListener(null);
    btnOpenBoxClickView = null;
    btnMsgClickView.setOnClickListener(null);
    btnMsgClickView = null;

    this.target = null;
  }
}
