// Generated code from Butter Knife. Do not modify!
package com.torberel.cashier.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torberel.cashier.R;
import com.torberel.cashier.ui.widget.KeyboardView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a GoodsFragment to its layout. The constructor looks up each view by id in source,
 * stores it in the fragment's fields, and routes the clicks of 24 views to target.onViewClicked.
 * unbind clears those fields and listeners again, and it may be called only once.
 */
public class GoodsFragment_ViewBinding<T extends GoodsFragment> implements Unbinder {
  /**
   * target is non-null from construction until unbind, which tests it to detect a second call.
   */
  protected T target;

  /**
   * Each click-bound view is also kept in a field of the binding itself. This lets unbind remove
   * the listener after it has nulled target's fields; one of these views, btn_menber_del, has no
   * target field at all.
   */
  private View view2131362142;

  private View view2131362201;

  private View view2131362240;

  private View view2131362132;

  private View view2131362238;

  private View view2131362219;

  private View view2131362221;

  private View view2131361968;

  private View view2131362085;

  private View view2131362244;

  private View view2131362233;

  private View view2131362216;

  private View view2131362230;

  private View view2131362229;

  private View view2131362228;

  private View view2131362227;

  private View view2131362226;

  private View view2131362225;

  private View view2131362224;

  private View view2131362223;

  private View view2131362222;

  private View view2131362231;

  private View view2131362232;

  /**
   * Holds btn_menber_del, which is bound only for clicks; this field is its sole reference in the
   * binding.
   */
  private View view2131362206;

  /**
   * The constructor must run on the main thread. Lookups happen in the order written, and the
   * first missing or mistyped view throws, leaving the fields bound so far set and the rest unset.
   */
  @UiThread
  public GoodsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every click-bound lookup. Each block finds the view, stores it in
    // the target and in its own binding field, and then sets its listener.
    View view;
    // findRequiredViewAsType finds the id in source and casts the view to the given class. The
    // quoted text only names the field in the exception thrown when the view is missing or of the
    // wrong class.
    target.tvHangSum = Utils.findRequiredViewAsType(source, R.id.tv_hang_sum, "field 'tvHangSum'", TextView.class);
    target.layoutGoods = Utils.findRequiredViewAsType(source, R.id.layout_goods, "field 'layoutGoods'", LinearLayout.class);
    target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", LinearLayout.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    // layoutMember gets the result of findRequiredView with no cast, so its field in the fragment
    // must accept a plain View.
    view = Utils.findRequiredView(source, R.id.layout_member, "field 'layoutMember' and method 'onViewClicked'");
    target.layoutMember = view;
    view2131362142 = view;
    // DebouncingOnClickListener drops any click that arrives before its re-enable post has run on
    // the main thread, across all such listeners, so a double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener in this constructor calls this same method with the clicked view, so
        // onViewClicked must tell the views apart by p0.
        target.onViewClicked(p0);
      }
    });
    // The lookups that follow, up to the next click-bound view, have no listener; those views are
    // only stored.
    target.layoutSearchInput = Utils.findRequiredViewAsType(source, R.id.layout_search_input, "field 'layoutSearchInput'", LinearLayout.class);
    target.recyGoods = Utils.findRequiredViewAsType(source, R.id.recy_goods, "field 'recyGoods'", RecyclerView.class);
    // goodsNull is found but not cast, so any view class at goods_null passes.
    target.goodsNull = Utils.findRequiredView(source, R.id.goods_null, "field 'goodsNull'");
    // refreshLayout must be the SmartRefreshLayout widget; a different class at this id fails the
    // cast here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // goodsLy and hangOrderLy are cast to FrameLayout and RelativeLayout, so the layout must use
    // these classes or subclasses of them.
    target.goodsLy = Utils.findRequiredViewAsType(source, R.id.goods_ly, "field 'goodsLy'", FrameLayout.class);
    target.hangOrderLy = Utils.findRequiredViewAsType(source, R.id.hang_order_ly, "field 'hangOrderLy'", RelativeLayout.class);
    // recyGoodsSel is a second RecyclerView besides recyGoods; the two ids differ, so each field
    // gets its own list.
    target.recyGoodsSel = Utils.findRequiredViewAsType(source, R.id.recy_goods_sel, "field 'recyGoodsSel'", RecyclerView.class);
    target.notGoods = Utils.findRequiredViewAsType(source, R.id.not_goods, "field 'notGoods'", LinearLayout.class);
    target.tvCart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tvCart'", TextView.class);
    target.tableGoodsType = Utils.findRequiredViewAsType(source, R.id.table_goods_type, "field 'tableGoodsType'", TabLayout.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", TextView.class);
    target.shopLy = Utils.findRequiredViewAsType(source, R.id.shop_ly, "field 'shopLy'", LinearLayout.class);
    // btnMenber is click-bound but stored untyped, like layoutMember above and btnCloseGoods and
    // btnSettlement below.
    view = Utils.findRequiredView(source, R.id.btn_menber, "field 'btnMenber' and method 'onViewClicked'");
    target.btnMenber = view;
    view2131362201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The member text views are only stored; nothing in this binding writes to them.
    target.tvMemberPhone = Utils.findRequiredViewAsType(source, R.id.tv_member_phone, "field 'tvMemberPhone'", TextView.class);
    target.tvMemberMoney = Utils.findRequiredViewAsType(source, R.id.tv_member_money, "field 'tvMemberMoney'", TextView.class);
    target.tvMenberIntegral = Utils.findRequiredViewAsType(source, R.id.tv_menber_integral, "field 'tvMenberIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close_goods, "field 'btnCloseGoods' and method 'onViewClicked'");
    target.btnCloseGoods = view;
    view2131362240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_settlement, "field 'btnSettlement' and method 'onViewClicked'");
    target.btnSettlement = view;
    view2131362132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvGoodsNum, tvGoodsPrice and tvMoneyUnit are stored with no listener, so tapping them does
    // nothing through this binding.
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tv_money_unit, "field 'tvMoneyUnit'", TextView.class);
    target.shopList = Utils.findRequiredViewAsType(source, R.id.shop_list, "field 'shopList'", LinearLayout.class);
    // From here on, click-bound views go through castView after the untyped lookup. The field gets
    // the typed view, while the listener is set on the same object through view.
    view = Utils.findRequiredView(source, R.id.btn_hang_order, "field 'btnHangOrder' and method 'onViewClicked'");
    target.btnHangOrder = Utils.castView(view, R.id.btn_hang_order, "field 'btnHangOrder'", TextView.class);
    view2131362238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnReduce, tvEditSum and btnAdd are bound one after another, and both buttons reach the same
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_reduce, "field 'btnReduce' and method 'onViewClicked'");
    target.btnReduce = Utils.castView(view, R.id.btn_reduce, "field 'btnReduce'", ImageView.class);
    view2131362219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEditSum = Utils.findRequiredViewAsType(source, R.id.tv_edit_sum, "field 'tvEditSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", ImageView.class);
    view2131362221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvStock and the tvEdit and ivEdit views are stored without listeners.
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvEditGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_edit_goods_name, "field 'tvEditGoodsName'", TextView.class);
    target.tvEditSumPrice = Utils.findRequiredViewAsType(source, R.id.tv_edit_sum_price, "field 'tvEditSumPrice'", TextView.class);
    target.tvEditOldSumPrice = Utils.findRequiredViewAsType(source, R.id.tv_edit_old_sum_price, "field 'tvEditOldSumPrice'", TextView.class);
    target.tvEditBarCode = Utils.findRequiredViewAsType(source, R.id.tv_edit_bar_code, "field 'tvEditBarCode'", TextView.class);
    target.ivEditImg = Utils.findRequiredViewAsType(source, R.id.iv_edit_img, "field 'ivEditImg'", ImageView.class);
    // btn_confirm is cast to Button and btn_cancel to TextView; a layout that changes either
    // widget class makes its cast throw here.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131361968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    view2131362085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnSearch is click-bound, whereas btnClear below is only stored and gets no listener from
    // this binding.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", ImageView.class);
    view2131362244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etSearch is cast only to TextView, while etCode below is cast to EditText. The cast checks
    // only that the view is at least the given class, so an EditText at et_search also passes.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    target.recySearchGoods = Utils.findRequiredViewAsType(source, R.id.recy_search_goods, "field 'recySearchGoods'", RecyclerView.class);
    // btnEditDel and btnCloseEdit are both cast to ImageView and share the common handler.
    view = Utils.findRequiredView(source, R.id.btn_edit_del, "field 'btnEditDel' and method 'onViewClicked'");
    target.btnEditDel = Utils.castView(view, R.id.btn_edit_del, "field 'btnEditDel'", ImageView.class);
    view2131362233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_edit, "field 'btnCloseEdit' and method 'onViewClicked'");
    target.btnCloseEdit = Utils.castView(view, R.id.btn_close_edit, "field 'btnCloseEdit'", ImageView.class);
    view2131362216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The keypad keys are bound from btn_edit9 down to btn_edit1, then btn_edit00 and btn_edit0;
    // all eleven share onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_edit9, "field 'btnEdit9' and method 'onViewClicked'");
    target.btnEdit9 = Utils.castView(view, R.id.btn_edit9, "field 'btnEdit9'", TextView.class);
    view2131362230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit8, "field 'btnEdit8' and method 'onViewClicked'");
    target.btnEdit8 = Utils.castView(view, R.id.btn_edit8, "field 'btnEdit8'", TextView.class);
    view2131362229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit7, "field 'btnEdit7' and method 'onViewClicked'");
    target.btnEdit7 = Utils.castView(view, R.id.btn_edit7, "field 'btnEdit7'", TextView.class);
    view2131362228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit6, "field 'btnEdit6' and method 'onViewClicked'");
    target.btnEdit6 = Utils.castView(view, R.id.btn_edit6, "field 'btnEdit6'", TextView.class);
    view2131362227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit5, "field 'btnEdit5' and method 'onViewClicked'");
    target.btnEdit5 = Utils.castView(view, R.id.btn_edit5, "field 'btnEdit5'", TextView.class);
    view2131362226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit4, "field 'btnEdit4' and method 'onViewClicked'");
    target.btnEdit4 = Utils.castView(view, R.id.btn_edit4, "field 'btnEdit4'", TextView.class);
    view2131362225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit3, "field 'btnEdit3' and method 'onViewClicked'");
    target.btnEdit3 = Utils.castView(view, R.id.btn_edit3, "field 'btnEdit3'", TextView.class);
    view2131362224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit2, "field 'btnEdit2' and method 'onViewClicked'");
    target.btnEdit2 = Utils.castView(view, R.id.btn_edit2, "field 'btnEdit2'", TextView.class);
    view2131362223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit1, "field 'btnEdit1' and method 'onViewClicked'");
    target.btnEdit1 = Utils.castView(view, R.id.btn_edit1, "field 'btnEdit1'", TextView.class);
    view2131362222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_edit00 is a key separate from btn_edit0, with its own field and listener.
    view = Utils.findRequiredView(source, R.id.btn_edit00, "field 'btnEdit00' and method 'onViewClicked'");
    target.btnEdit00 = Utils.castView(view, R.id.btn_edit00, "field 'btnEdit00'", TextView.class);
    view2131362231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit0, "field 'btnEdit0' and method 'onViewClicked'");
    target.btnEdit0 = Utils.castView(view, R.id.btn_edit0, "field 'btnEdit0'", TextView.class);
    view2131362232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // helpLy, kvSearch, etCode and btnDisplayMode are stored without listeners; kvSearch is cast
    // to the app's KeyboardView class.
    target.helpLy = Utils.findRequiredViewAsType(source, R.id.help_ly, "field 'helpLy'", LinearLayout.class);
    target.kvSearch = Utils.findRequiredViewAsType(source, R.id.kv_search, "field 'kvSearch'", KeyboardView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.btnDisplayMode = Utils.findRequiredViewAsType(source, R.id.btn_display_mode, "field 'btnDisplayMode'", ImageView.class);
    // btn_menber_del is bound for clicks only and has no field in the fragment, so its error text
    // names just the method. The binding's own field is then the one reference that lets unbind
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_menber_del, "method 'onViewClicked'");
    view2131362206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the fragment from holding these views, and any later use of a field
    // fails with a NullPointerException instead of touching an old view.
    target.tvHangSum = null;
    target.layoutGoods = null;
    target.layoutEdit = null;
    target.layoutSearch = null;
    target.layoutMember = null;
    target.layoutSearchInput = null;
    target.recyGoods = null;
    target.goodsNull = null;
    target.refreshLayout = null;
    target.goodsLy = null;
    target.hangOrderLy = null;
    target.recyGoodsSel = null;
    target.notGoods = null;
    target.tvCart = null;
    target.tableGoodsType = null;
    target.btnClose = null;
    target.shopLy = null;
    target.btnMenber = null;
    target.tvMemberPhone = null;
    target.tvMemberMoney = null;
    target.tvMenberIntegral = null;
    target.btnCloseGoods = null;
    target.btnSettlement = null;
    target.tvGoodsNum = null;
    target.tvGoodsPrice = null;
    target.tvMoneyUnit = null;
    target.shopList = null;
    target.btnHangOrder = null;
    target.btnReduce = null;
    target.tvEditSum = null;
    target.btnAdd = null;
    target.tvStock = null;
    target.tvEditGoodsName = null;
    target.tvEditSumPrice = null;
    target.tvEditOldSumPrice = null;
    target.tvEditBarCode = null;
    target.ivEditImg = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.btnSearch = null;
    target.etSearch = null;
    target.ivVip = null;
    target.btnClear = null;
    target.recySearchGoods = null;
    target.btnEditDel = null;
    target.btnCloseEdit = null;
    target.btnEdit9 = null;
    target.btnEdit8 = null;
    target.btnEdit7 = null;
    target.btnEdit6 = null;
    target.btnEdit5 = null;
    target.btnEdit4 = null;
    target.btnEdit3 = null;
    target.btnEdit2 = null;
    target.btnEdit1 = null;
    target.btnEdit00 = null;
    target.btnEdit0 = null;
    target.helpLy = null;
    target.kvSearch = null;
    target.etCode = null;
    target.btnDisplayMode = null;

    // Listeners are removed through the binding's own fields, since target's fields are already
    // null here. Removing them also drops the hold that each anonymous listener keeps on the
    // fragment through the captured target.
    view2131362142.setOnClickListener(null);
    view2131362142 = null;
    view2131362201.setOnClickListener(null);
    view2131362201 = null;
    view2131362240.setOnClickListener(null);
    view2131362240 = null;
    view2131362132.setOnClickListener(null);
    view2131362132 = null;
    view2131362238.setOnClickListener(null);
    view2131362238 = null;
    view2131362219.setOnClickListener(null);
    view2131362219 = null;
    view2131362221.setOnClickListener(null);
    view2131362221 = null;
    view2131361968.setOnClickListener(null);
    view2131361968 = null;
    view2131362085.setOnClickListener(null);
    view2131362085 = null;
    view2131362244.setOnClickListener(null);
    view2131362244 = null;
    view2131362233.setOnClickListener(null);
    view2131362233 = null;
    view2131362216.setOnClickListener(null);
    view2131362216 = null;
    view2131362230.setOnClickListener(null);
    view2131362230 = null;
    view2131362229.setOnClickListener(null);
    view2131362229 = null;
    view2131362228.setOnClickListener(null);
    view2131362228 = null;
    view2131362227.setOnClickListener(null);
    view2131362227 = null;
    view2131362226.setOnClickListener(null);
    view2131362226 = null;
    view2131362225.setOnClickListener(null);
    view2131362225 = null;
    view2131362224.setOnClickListener(null);
    view2131362224 = null;
    view2131362223.setOnClickListener(null);
    view2131362223 = null;
    view2131362222.setOnClickListener(null);
    view2131362222 = null;
    view2131362231.setOnClickListener(null);
    view2131362231 = null;
    view2131362232.setOnClickListener(null);
    view2131362232 = null;
    // btn_menber_del's listener is removed last; it had no target field to clear above.
    view2131362206.setOnClickListener(null);
    view2131362206 = null;

    // Clearing target last is what makes the check at the top reject a repeated unbind.
    this.target = null;
  }
}
