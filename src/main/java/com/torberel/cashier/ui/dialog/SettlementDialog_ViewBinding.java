/*
 * Wires a settlement dialog's layout into the dialog's fields and routes its key and button taps
 * to the dialog, using ButterKnife's Utils and DebouncingOnClickListener. The constructor looks up
 * each required view under the given source view, casts it to the declared widget type and assigns
 * it to the target dialog. For each clickable view it also keeps the view in a private field and
 * attaches a listener that forwards to the dialog's single onViewClicked handler. unbind reverses
 * this: it nulls the dialog's view fields, detaches each stored listener and finally drops the
 * target, so it may run only once per binding.
 */
package com.torberel.cashier.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torberel.cashier.R;
import com.suke.widget.SwitchButton;

/**
 * T lets a subclass of SettlementDialog be bound with the same code. Every field the constructor
 * writes must exist on SettlementDialog with a type that the cast result can be assigned to.
 */
public class SettlementDialog_ViewBinding<T extends SettlementDialog> implements Unbinder {
  /**
   * The dialog being bound. It is set in the constructor and cleared at the end of unbind, and
   * unbind uses its null value to detect a second call.
   */
  protected T target;

  /**
   * Click views are kept here as well as on the dialog because unbind nulls the dialog's fields
   * before it detaches listeners. These private references are what still let it reach each view
   * to clear its listener.
   */
  private View btnCouponClickView;

  /**
   * Each keypad view has its own field only so that its listener can be removed later. These
   * fields hold no other state.
   */
  private View btn100ClickView;

  private View btn1ClickView;

  private View btn2ClickView;

  private View btn3ClickView;

  private View btnDelClickView;

  private View btn50ClickView;

  private View btn4ClickView;

  private View btn5ClickView;

  private View btn6ClickView;

  private View btn20ClickView;

  private View btn7ClickView;

  private View btn8ClickView;

  private View btn9ClickView;

  private View btn10ClickView;

  private View btn0ClickView;

  private View btn00ClickView;

  private View btnDotClickView;

  private View btnSettlementClickView;

  private View btnConfirmClickView;

  /**
   * The member-prefixed views form a second set of keys. They feed the same onViewClicked handler
   * as the btn-prefixed keys.
   */
  private View member1ClickView;

  private View member2ClickView;

  private View member3ClickView;

  /**
   * Holds the view with id member_all, which the dialog sees as the field memberCancel. Searching
   * for only one of these names misses the other.
   */
  private View memberAllClickView;

  private View member4ClickView;

  private View member5ClickView;

  private View member6ClickView;

  private View member7ClickView;

  private View member8ClickView;

  private View member9ClickView;

  private View member0ClickView;

  private View member00ClickView;

  private View memberDelClickView;

  private View memberConfirmClickView;

  private View btnClosePayClickView;

  /**
   * btnSettlement1 and btnCoupon1 are separate views from btnSettlement and btnCoupon, with their
   * own ids and listeners, although all four call the same handler.
   */
  private View btnSettlement1ClickView;

  private View btnCoupon1ClickView;

  /**
   * Binds every view under source in a fixed order. The first id that is absent, or whose view is
   * not of the requested class, makes Utils throw an IllegalStateException whose message includes
   * the quoted field description. Views bound before that point stay assigned on the target, with
   * their listeners attached.
   */
  @UiThread
  public SettlementDialog_ViewBinding(final T target, View source) {
    // The listeners below capture the constructor's final target parameter directly, not this
    // field. Clearing this field alone would therefore not release the dialog from the views.
    this.target = target;

    // Reused for each clickable view: it first holds the untyped result of findRequiredView, is
    // then cast for the dialog field, and is kept untyped for the private click field.
    View view;
    // findRequiredViewAsType combines the lookup and the cast in one call. It is used wherever no
    // listener is attached, so no untyped reference needs to be kept.
    target.radioMobile = Utils.findRequiredViewAsType(source, R.id.radio_mobile, "field 'radioMobile'", RadioButton.class);
    target.radioCash = Utils.findRequiredViewAsType(source, R.id.radio_cash, "field 'radioCash'", RadioButton.class);
    target.radioMember = Utils.findRequiredViewAsType(source, R.id.radio_member, "field 'radioMember'", RadioButton.class);
    target.radioOnCredit = Utils.findRequiredViewAsType(source, R.id.radio_on_credit, "field 'radioOnCredit'", RadioButton.class);
    // The four radio buttons above are bound individually in addition to their RadioGroup.
    target.paymentRadio = Utils.findRequiredViewAsType(source, R.id.payment_radio, "field 'paymentRadio'", RadioGroup.class);
    // The description names both the field and the method, so a failure for a missing btn_coupon
    // says which binding needed it.
    view = Utils.findRequiredView(source, R.id.btn_coupon, "field 'btnCoupon' and method 'onViewClicked'");
    target.btnCoupon = Utils.castView(view, R.id.btn_coupon, "field 'btnCoupon'", TextView.class);
    btnCouponClickView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After any bound
    // view is clicked, further clicks on any of them are ignored until a re-enable task posted to
    // the main thread runs, so two keys tapped in quick succession may register only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every bound click lands in this one method with the clicked view, so the dialog has to
        // tell views apart by id. A key newly bound here needs a matching case there.
        target.onViewClicked(clicked);
      }
    });
    // etMoney and etOddChange are cast to EditText, so the layout must provide editable views at
    // those ids. A plain TextView there fails the cast at bind time.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etOddChange = Utils.findRequiredViewAsType(source, R.id.et_odd_change, "field 'etOddChange'", EditText.class);
    // These four price text views get fields only; this binding attaches no listeners to them.
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_member_price, "field 'tvMemberPrice'", TextView.class);
    target.tvNetReceipts = Utils.findRequiredViewAsType(source, R.id.tv_net_receipts, "field 'tvNetReceipts'", TextView.class);
    // The keypad keys from btn_100 through btn_settlement each follow the same four steps: lookup,
    // cast, keep and listen. Their order matters only for which missing id gets reported first.
    view = Utils.findRequiredView(source, R.id.btn_100, "field 'btn100' and method 'onViewClicked'");
    target.btn100 = Utils.castView(view, R.id.btn_100, "field 'btn100'", TextView.class);
    btn100ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", TextView.class);
    btn1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn_2, "field 'btn2'", TextView.class);
    btn2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "field 'btn3' and method 'onViewClicked'");
    target.btn3 = Utils.castView(view, R.id.btn_3, "field 'btn3'", TextView.class);
    btn3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // btn_del is cast to ImageView, unlike its neighbours, so the layout must use an ImageView or
    // a subclass for that key.
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", ImageView.class);
    btnDelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_50, "field 'btn50' and method 'onViewClicked'");
    target.btn50 = Utils.castView(view, R.id.btn_50, "field 'btn50'", TextView.class);
    btn50ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4, "field 'btn4' and method 'onViewClicked'");
    target.btn4 = Utils.castView(view, R.id.btn_4, "field 'btn4'", TextView.class);
    btn4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_5, "field 'btn5' and method 'onViewClicked'");
    target.btn5 = Utils.castView(view, R.id.btn_5, "field 'btn5'", TextView.class);
    btn5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_6, "field 'btn6' and method 'onViewClicked'");
    target.btn6 = Utils.castView(view, R.id.btn_6, "field 'btn6'", TextView.class);
    btn6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_20, "field 'btn20' and method 'onViewClicked'");
    target.btn20 = Utils.castView(view, R.id.btn_20, "field 'btn20'", TextView.class);
    btn20ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_7, "field 'btn7' and method 'onViewClicked'");
    target.btn7 = Utils.castView(view, R.id.btn_7, "field 'btn7'", TextView.class);
    btn7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_8, "field 'btn8' and method 'onViewClicked'");
    target.btn8 = Utils.castView(view, R.id.btn_8, "field 'btn8'", TextView.class);
    btn8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_9, "field 'btn9' and method 'onViewClicked'");
    target.btn9 = Utils.castView(view, R.id.btn_9, "field 'btn9'", TextView.class);
    btn9ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_10, "field 'btn10' and method 'onViewClicked'");
    target.btn10 = Utils.castView(view, R.id.btn_10, "field 'btn10'", TextView.class);
    btn10ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_0, "field 'btn0' and method 'onViewClicked'");
    target.btn0 = Utils.castView(view, R.id.btn_0, "field 'btn0'", TextView.class);
    btn0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_00, "field 'btn00' and method 'onViewClicked'");
    target.btn00 = Utils.castView(view, R.id.btn_00, "field 'btn00'", TextView.class);
    btn00ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dot, "field 'btnDot' and method 'onViewClicked'");
    target.btnDot = Utils.castView(view, R.id.btn_dot, "field 'btnDot'", TextView.class);
    btnDotClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // btn_settlement goes to the same shared handler and arrives through onViewClicked just like
    // any digit key.
    view = Utils.findRequiredView(source, R.id.btn_settlement, "field 'btnSettlement' and method 'onViewClicked'");
    target.btnSettlement = Utils.castView(view, R.id.btn_settlement, "field 'btnSettlement'", TextView.class);
    btnSettlementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // layoutInput and layoutCode are containers bound without listeners. Showing or hiding them is
    // left to the dialog.
    target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'layoutInput'", LinearLayout.class);
    target.layoutCode = Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'layoutCode'", LinearLayout.class);
    // spinner is bound as a Spinner, whereas addrCodeSpinner further down is bound only as a
    // TextView.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    // btnConfirm and btnClosePay are cast to Button, while the other clickable views are cast to
    // TextView or ImageView. Only the cast type differs; the listener is the same.
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutOnCredit = Utils.findRequiredViewAsType(source, R.id.layout_on_credit, "field 'layoutOnCredit'", LinearLayout.class);
    target.tvCouponCode = Utils.findRequiredViewAsType(source, R.id.tv_coupon_code, "field 'tvCouponCode'", TextView.class);
    target.tvCodePrice = Utils.findRequiredViewAsType(source, R.id.tv_code_price, "field 'tvCodePrice'", TextView.class);
    target.tvOnCreditMoney = Utils.findRequiredViewAsType(source, R.id.tv_on_credit_money, "field 'tvOnCreditMoney'", TextView.class);
    // SwitchButton comes from the com.suke.widget library, so the view at bill_switch must be that
    // widget for the cast to pass.
    target.billSwitch = Utils.findRequiredViewAsType(source, R.id.bill_switch, "field 'billSwitch'", SwitchButton.class);
    target.tvScanHint = Utils.findRequiredViewAsType(source, R.id.tv_scan_hint, "field 'tvScanHint'", TextView.class);
    target.memberPhone = Utils.findRequiredViewAsType(source, R.id.member_phone, "field 'memberPhone'", TextView.class);
    // The member keys repeat the keypad pattern for a separate set of ids and still forward to the
    // same onViewClicked.
    view = Utils.findRequiredView(source, R.id.member_1, "field 'member1' and method 'onViewClicked'");
    target.member1 = Utils.castView(view, R.id.member_1, "field 'member1'", TextView.class);
    member1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_2, "field 'member2' and method 'onViewClicked'");
    target.member2 = Utils.castView(view, R.id.member_2, "field 'member2'", TextView.class);
    member2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_3, "field 'member3' and method 'onViewClicked'");
    target.member3 = Utils.castView(view, R.id.member_3, "field 'member3'", TextView.class);
    member3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The id member_all goes into the dialog field memberCancel, while the private click field
    // keeps the memberAll name. unbind clears both under those names.
    view = Utils.findRequiredView(source, R.id.member_all, "field 'memberCancel' and method 'onViewClicked'");
    target.memberCancel = Utils.castView(view, R.id.member_all, "field 'memberCancel'", TextView.class);
    memberAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_4, "field 'member4' and method 'onViewClicked'");
    target.member4 = Utils.castView(view, R.id.member_4, "field 'member4'", TextView.class);
    member4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_5, "field 'member5' and method 'onViewClicked'");
    target.member5 = Utils.castView(view, R.id.member_5, "field 'member5'", TextView.class);
    member5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_6, "field 'member6' and method 'onViewClicked'");
    target.member6 = Utils.castView(view, R.id.member_6, "field 'member6'", TextView.class);
    member6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_7, "field 'member7' and method 'onViewClicked'");
    target.member7 = Utils.castView(view, R.id.member_7, "field 'member7'", TextView.class);
    member7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_8, "field 'member8' and method 'onViewClicked'");
    target.member8 = Utils.castView(view, R.id.member_8, "field 'member8'", TextView.class);
    member8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_9, "field 'member9' and method 'onViewClicked'");
    target.member9 = Utils.castView(view, R.id.member_9, "field 'member9'", TextView.class);
    member9ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_0, "field 'member0' and method 'onViewClicked'");
    target.member0 = Utils.castView(view, R.id.member_0, "field 'member0'", TextView.class);
    member0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_00, "field 'member00' and method 'onViewClicked'");
    target.member00 = Utils.castView(view, R.id.member_00, "field 'member00'", TextView.class);
    member00ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // memberDel is cast to ImageView, just as btnDel is on the other keypad.
    view = Utils.findRequiredView(source, R.id.member_del, "field 'memberDel' and method 'onViewClicked'");
    target.memberDel = Utils.castView(view, R.id.member_del, "field 'memberDel'", ImageView.class);
    memberDelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_confirm, "field 'memberConfirm' and method 'onViewClicked'");
    target.memberConfirm = Utils.castView(view, R.id.member_confirm, "field 'memberConfirm'", TextView.class);
    memberConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // layoutMember is looked up after the member keys. Each lookup searches the whole tree under
    // source, so the order does not depend on how the views are nested.
    target.layoutMember = Utils.findRequiredViewAsType(source, R.id.layout_member, "field 'layoutMember'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_close_pay, "field 'btnClosePay' and method 'onViewClicked'");
    target.btnClosePay = Utils.castView(view, R.id.btn_close_pay, "field 'btnClosePay'", Button.class);
    btnClosePayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // btnM1 to btnM4 and their container radioM get fields but no listener from this binding,
    // unlike the btn- and member-prefixed keys.
    target.btnM1 = Utils.findRequiredViewAsType(source, R.id.btn_m_1, "field 'btnM1'", TextView.class);
    target.btnM2 = Utils.findRequiredViewAsType(source, R.id.btn_m_2, "field 'btnM2'", TextView.class);
    target.btnM3 = Utils.findRequiredViewAsType(source, R.id.btn_m_3, "field 'btnM3'", TextView.class);
    target.btnM4 = Utils.findRequiredViewAsType(source, R.id.btn_m_4, "field 'btnM4'", TextView.class);
    target.radioM = Utils.findRequiredViewAsType(source, R.id.radio_m, "field 'radioM'", LinearLayout.class);
    target.tvErasePrice = Utils.findRequiredViewAsType(source, R.id.tv_erase_price, "field 'tvErasePrice'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.edDerate = Utils.findRequiredViewAsType(source, R.id.ed_derate, "field 'edDerate'", EditText.class);
    target.derateLy = Utils.findRequiredViewAsType(source, R.id.derate_ly, "field 'derateLy'", LinearLayout.class);
    // etBalance is cast to TextView, so despite its prefix it need not be editable. The layout
    // only has to provide a TextView or a subclass, such as EditText.
    target.etBalance = Utils.findRequiredViewAsType(source, R.id.et_balance, "field 'etBalance'", TextView.class);
    target.balanceLy = Utils.findRequiredViewAsType(source, R.id.balance_ly, "field 'balanceLy'", LinearLayout.class);
    target.oddChangeLy = Utils.findRequiredViewAsType(source, R.id.odd_change_ly, "field 'oddChangeLy'", LinearLayout.class);
    target.moneyLy = Utils.findRequiredViewAsType(source, R.id.money_ly, "field 'moneyLy'", LinearLayout.class);
    // etview is an EditText with no listener attached here.
    target.etview = Utils.findRequiredViewAsType(source, R.id.etview, "field 'etview'", EditText.class);
    target.btnRly = Utils.findRequiredViewAsType(source, R.id.btn_rly, "field 'btnRly'", RelativeLayout.class);
    target.btnLly = Utils.findRequiredViewAsType(source, R.id.btn_lly, "field 'btnLly'", LinearLayout.class);
    target.printTip = Utils.findRequiredViewAsType(source, R.id.print_tip, "field 'printTip'", TextView.class);
    target.numLy = Utils.findRequiredViewAsType(source, R.id.num_ly, "field 'numLy'", LinearLayout.class);
    // btnSettlement1 gets its own listener and private click field, separate from btnSettlement.
    view = Utils.findRequiredView(source, R.id.btn_settlement1, "field 'btnSettlement1' and method 'onViewClicked'");
    target.btnSettlement1 = Utils.castView(view, R.id.btn_settlement1, "field 'btnSettlement1'", TextView.class);
    btnSettlement1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edLy = Utils.findRequiredViewAsType(source, R.id.ed_ly, "field 'edLy'", LinearLayout.class);
    // btnCoupon1 follows the same pattern as btnCoupon and forwards to the same handler.
    view = Utils.findRequiredView(source, R.id.btn_coupon1, "field 'btnCoupon1' and method 'onViewClicked'");
    target.btnCoupon1 = Utils.castView(view, R.id.btn_coupon1, "field 'btnCoupon1'", TextView.class);
    btnCoupon1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.helpLy = Utils.findRequiredViewAsType(source, R.id.help_ly, "field 'helpLy'", LinearLayout.class);
    // addrCodeSpinner is the last lookup. If it is missing, every earlier field and listener has
    // already been set on the target when the exception is thrown.
    target.addrCodeSpinner = Utils.findRequiredViewAsType(source, R.id.addr_code_spinner, "field 'addrCodeSpinner'", TextView.class);
  }

  /**
   * Releases the dialog's view references and the listeners that point back at it. Because of
   * CallSuper, a subclass that overrides this method must still call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that the guard and the clearing both use a single read of the field.
    T target = this.target;
    // A second call, made after target was cleared at the end of the first, fails here before
    // touching anything. Double unbinding therefore shows up as an exception rather than being
    // silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dialog fields are nulled first, in the same order the constructor set them. After this, any
    // method call the dialog makes on these fields throws NullPointerException.
    target.radioMobile = null;
    target.radioCash = null;
    target.radioMember = null;
    target.radioOnCredit = null;
    target.paymentRadio = null;
    target.btnCoupon = null;
    target.etMoney = null;
    target.etOddChange = null;
    target.tvTotalPrice = null;
    target.tvCouponPrice = null;
    target.tvMemberPrice = null;
    target.tvNetReceipts = null;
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
    target.btnSettlement = null;
    target.layoutInput = null;
    target.layoutCode = null;
    target.spinner = null;
    target.btnConfirm = null;
    target.layoutOnCredit = null;
    target.tvCouponCode = null;
    target.tvCodePrice = null;
    target.tvOnCreditMoney = null;
    target.billSwitch = null;
    target.tvScanHint = null;
    target.memberPhone = null;
    target.member1 = null;
    target.member2 = null;
    target.member3 = null;
    target.memberCancel = null;
    target.member4 = null;
    target.member5 = null;
    target.member6 = null;
    target.member7 = null;
    target.member8 = null;
    target.member9 = null;
    target.member0 = null;
    target.member00 = null;
    target.memberDel = null;
    target.memberConfirm = null;
    target.layoutMember = null;
    target.btnClosePay = null;
    target.btnM1 = null;
    target.btnM2 = null;
    target.btnM3 = null;
    target.btnM4 = null;
    target.radioM = null;
    target.tvErasePrice = null;
    target.ivCode = null;
    target.edDerate = null;
    target.derateLy = null;
    target.etBalance = null;
    target.balanceLy = null;
    target.oddChangeLy = null;
    target.moneyLy = null;
    target.etview = null;
    target.btnRly = null;
    target.btnLly = null;
    target.printTip = null;
    target.numLy = null;
    target.btnSettlement1 = null;
    target.edLy = null;
    target.btnCoupon1 = null;
    target.helpLy = null;
    target.addrCodeSpinner = null;

    // Each anonymous listener holds the target, so a view that outlives this binding would keep
    // the dialog reachable until its listener is detached. These calls go through the private
    // fields because the dialog's own fields were already nulled above.
    btnCouponClickView.setOnClickListener(null);
    btnCouponClickView = null;
    btn100ClickView.setOnClickListener(null);
    btn100ClickView = null;
    btn1ClickView.setOnClickListener(null);
    btn1ClickView = null;
    btn2ClickView.setOnClickListener(null);
    btn2ClickView = null;
    btn3ClickView.setOnClickListener(null);
    btn3ClickView = null;
    btnDelClickView.setOnClickListener(null);
    btnDelClickView = null;
    btn50ClickView.setOnClickListener(null);
    btn50ClickView = null;
    btn4ClickView.setOnClickListener(null);
    btn4ClickView = null;
    btn5ClickView.setOnClickListener(null);
    btn5ClickView = null;
    btn6ClickView.setOnClickListener(null);
    btn6ClickView = null;
    btn20ClickView.setOnClickListener(null);
    btn20ClickView = null;
    btn7ClickView.setOnClickListener(null);
    btn7ClickView = null;
    btn8ClickView.setOnClickListener(null);
    btn8ClickView = null;
    btn9ClickView.setOnClickListener(null);
    btn9ClickView = null;
    btn10ClickView.setOnClickListener(null);
    btn10ClickView = null;
    btn0ClickView.setOnClickListener(null);
    btn0ClickView = null;
    btn00ClickView.setOnClickListener(null);
    btn00ClickView = null;
    btnDotClickView.setOnClickListener(null);
    btnDotClickView = null;
    btnSettlementClickView.setOnClickListener(null);
    btnSettlementClickView = null;
    btnConfirmClickView.setOnClickListener(null);
    btnConfirmClickView = null;
    member1ClickView.setOnClickListener(null);
    member1ClickView = null;
    member2ClickView.setOnClickListener(null);
    member2ClickView = null;
    member3ClickView.setOnClickListener(null);
    member3ClickView = null;
    memberAllClickView.setOnClickListener(null);
    memberAllClickView = null;
    member4ClickView.setOnClickListener(null);
    member4ClickView = null;
    member5ClickView.setOnClickListener(null);
    member5ClickView = null;
    member6ClickView.setOnClickListener(null);
    member6ClickView = null;
    member7ClickView.setOnClickListener(null);
    member7ClickView = null;
    member8ClickView.setOnClickListener(null);
    member8ClickView = null;
    member9ClickView.setOnClickListener(null);
    member9ClickView = null;
    member0ClickView.setOnClickListener(null);
    member0ClickView = null;
    member00ClickView.setOnClickListener(null);
    member00ClickView = null;
    memberDelClickView.setOnClickListener(null);
    memberDelClickView = null;
    memberConfirmClickView.setOnClickListener(null);
    memberConfirmClickView = null;
    btnClosePayClickView.setOnClickListener(null);
    btnClosePayClickView = null;
    btnSettlement1ClickView.setOnClickListener(null);
    btnSettlement1ClickView = null;
    btnCoupon1ClickView.setOnClickListener(null);
    btnCoupon1ClickView = null;

    // Cleared last, so that any later unbind call hits the guard at the top.
    this.target = null;
  }
}
