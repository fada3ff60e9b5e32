/*
 * Connects a GoodsInfoFragment to its inflated layout. The constructor looks up each view by id
 * under source and stores it in the matching fragment field. It also wires the refresh, add-level
 * and save views to the fragment's onClick. unbind undoes all of this and may run only once;
 * afterwards the fragment's view fields are null.
 */
package com.torberel.cashier.ui.fragment.manager.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torberel.cashier.R;
import com.suke.widget.SwitchButton;

public class GoodsInfoFragment_ViewBinding<T extends GoodsInfoFragment> implements Unbinder {
  /**
   * Fragment being bound; null once unbind has run, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View btnRefreshView;
  private View btnAddLevelView;
  private View btnSaveView;

  @UiThread
  public GoodsInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type; the quoted text names the field in that error.
    target.level1Spinner = Utils.findRequiredViewAsType(source, R.id.level1_spinner, "field 'level1Spinner'", Spinner.class);
    target.level2Spinner = Utils.findRequiredViewAsType(source, R.id.level2_spinner, "field 'level2Spinner'", Spinner.class);
    View view;
    // A view that feeds both a field and a click handler is found once, then cast for the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClick'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", TextView.class);
    btnRefreshView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick, so a quick
    // double tap reaches the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_level, "field 'btnAddLevel' and method 'onClick'");
    target.btnAddLevel = Utils.castView(view, R.id.btn_add_level, "field 'btnAddLevel'", TextView.class);
    btnAddLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    target.edShopPrice = Utils.findRequiredViewAsType(source, R.id.ed_shop_price, "field 'edShopPrice'", EditText.class);
    target.edMarketPrice = Utils.findRequiredViewAsType(source, R.id.ed_market_price, "field 'edMarketPrice'", EditText.class);
    target.etPurchasePrice = Utils.findRequiredViewAsType(source, R.id.et_purchase_price, "field 'etPurchasePrice'", EditText.class);
    target.edStockNumber = Utils.findRequiredViewAsType(source, R.id.ed_stock_number, "field 'edStockNumber'", EditText.class);
    target.edUnit = Utils.findRequiredViewAsType(source, R.id.ed_unit, "field 'edUnit'", EditText.class);
    target.showSwitch = Utils.findRequiredViewAsType(source, R.id.show_switch, "field 'showSwitch'", SwitchButton.class);
    target.edRemarks = Utils.findRequiredViewAsType(source, R.id.ed_remarks, "field 'edRemarks'", EditText.class);
    target.edWeight = Utils.findRequiredViewAsType(source, R.id.ed_weight, "field 'edWeight'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding views after its view is destroyed.
    target.level1Spinner = null;
    target.level2Spinner = null;
    target.btnRefresh = null;
    target.btnAddLevel = null;
    target.edName = null;
    target.edCode = null;
    target.edShopPrice = null;
    target.edMarketPrice = null;
    target.etPurchasePrice = null;
    target.edStockNumber = null;
    target.edUnit = null;
    target.showSwitch = null;
    target.edRemarks = null;
    target.edWeight = null;
    target.btnSave = null;

    // Removing the listeners drops the views' references to the fragment.
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
    btnAddLevelView.setOnClickListener(null);
    btnAddLevelView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    this.target = null;
  }
}
