/*
 * Runs the checkout dialog of the cashier screen. It takes a payment way, lets the operator reduce
 * the amount due with erase and derate figures on an on-screen keypad, submits the order and
 * reports the result. In onCreate the dialog loads the available payment ways, which decide the
 * visible radio buttons and the STATUS_ flags. seletePayWay then sets pay_way and asks
 * CommonController.goodsCalculate for prices, and its callback runs init, which fills the price
 * labels and the quick buttons. The settle buttons lead to settlement(payment), which calls
 * submitOrder, then submitOrderSuccess (mobliePay), and finally paySueecss, which broadcasts the
 * order to MainActivity. Most steps also send refreshDisplay broadcasts so the customer-facing
 * presentation mirrors the current way and amounts.
 */
package com.torberel.cashier.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torberel.cashier.R;
import com.torberel.cashier.core.App;
import com.torberel.cashier.http.Config;
import com.torberel.cashier.http.socket.WsManager;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.customer.CustomerAddResponseBean;
import com.torberel.cashier.mvp.model.customer.CustomerBean;
import com.torberel.cashier.mvp.model.goods.CouponBean;
import com.torberel.cashier.mvp.model.goods.GoodsBean;
import com.torberel.cashier.mvp.model.goods.OrderPriceBean;
import com.torberel.cashier.mvp.model.goods.OrderResponseBean;
import com.torberel.cashier.mvp.model.goods.OrderSuccessBean;
import com.torberel.cashier.mvp.model.main.PayWayBean;
import com.torberel.cashier.mvp.model.store.CreditManagersBean;
import com.torberel.cashier.utils.ArithUtil;
import com.torberel.cashier.utils.ButtonUtils;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.L;
import com.torberel.cashier.utils.SPUtil;
import com.torberel.cashier.utils.ToastUitl;
import com.torberel.cashier.utils.ViewUtils;
import com.suke.widget.SwitchButton;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class SettlementDialog extends Dialog implements Config {
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_coupon_code)
    TextView tvCouponCode;
    @BindView(R.id.btn_coupon)
    TextView btnCoupon;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.tv_erase_price)
    TextView tvErasePrice;
    @BindView(R.id.tv_net_receipts)
    TextView tvNetReceipts;
    @BindView(R.id.btn_settlement)
    TextView btnSettlement;
    @BindView(R.id.tv_code_price)
    TextView tvCodePrice;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.layout_code)
    LinearLayout layoutCode;

    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.btn_m_1)
    TextView btnM1;
    @BindView(R.id.btn_m_2)
    TextView btnM2;
    @BindView(R.id.btn_m_3)
    TextView btnM3;
    @BindView(R.id.btn_m_4)
    TextView btnM4;
    @BindView(R.id.btn_10)
    TextView btn10;
    @BindView(R.id.btn_20)
    TextView btn20;
    @BindView(R.id.btn_50)
    TextView btn50;
    @BindView(R.id.btn_100)
    TextView btn100;
    @BindView(R.id.et_odd_change)
    EditText etOddChange;
    @BindView(R.id.btn_7)
    TextView btn7;
    @BindView(R.id.btn_8)
    TextView btn8;
    @BindView(R.id.btn_9)
    TextView btn9;
    @BindView(R.id.btn_4)
    TextView btn4;
    @BindView(R.id.btn_5)
    TextView btn5;
    @BindView(R.id.btn_6)
    TextView btn6;
    @BindView(R.id.btn_1)
    TextView btn1;
    @BindView(R.id.btn_2)
    TextView btn2;
    @BindView(R.id.btn_3)
    TextView btn3;
    @BindView(R.id.btn_0)
    TextView btn0;
    @BindView(R.id.btn_00)
    TextView btn00;
    @BindView(R.id.btn_dot)
    TextView btnDot;
    @BindView(R.id.btn_del)
    ImageView btnDel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.radio_mobile)
    RadioButton radioMobile;
    @BindView(R.id.radio_member)
    RadioButton radioMember;
    @BindView(R.id.radio_cash)
    RadioButton radioCash;
    @BindView(R.id.payment_radio)
    RadioGroup paymentRadio;
    @BindView(R.id.et_balance)
    TextView etBalance;
    @BindView(R.id.balance_ly)
    LinearLayout balanceLy;
    @BindView(R.id.odd_change_ly)
    LinearLayout oddChangeLy;
    @BindView(R.id.money_ly)
    LinearLayout moneyLy;
    @BindView(R.id.layout_input)
    LinearLayout layoutInput;
    @BindView(R.id.member_phone)
    TextView memberPhone;
    @BindView(R.id.member_del)
    ImageView memberDel;
    @BindView(R.id.member_1)
    TextView member1;
    @BindView(R.id.member_2)
    TextView member2;
    @BindView(R.id.member_3)
    TextView member3;
    @BindView(R.id.member_4)
    TextView member4;
    @BindView(R.id.member_5)
    TextView member5;
    @BindView(R.id.member_6)
    TextView member6;
    @BindView(R.id.member_7)
    TextView member7;
    @BindView(R.id.member_8)
    TextView member8;
    @BindView(R.id.member_9)
    TextView member9;
    /**
     * Bound to member_all, which opens the member list rather than cancelling anything.
     */
    @BindView(R.id.member_all)
    TextView memberCancel;
    @BindView(R.id.member_0)
    TextView member0;
    @BindView(R.id.member_00)
    TextView member00;
    @BindView(R.id.member_confirm)
    TextView memberConfirm;
    @BindView(R.id.layout_member)
    LinearLayout layoutMember;
    @BindView(R.id.radio_m)
    LinearLayout radioM;
    @BindView(R.id.tv_member_price)
    TextView tvMemberPrice;
    @BindView(R.id.btn_rly)
    RelativeLayout btnRly;
    @BindView(R.id.tv_scan_hint)
    TextView tvScanHint;
    @BindView(R.id.tv_on_credit_money)
    TextView tvOnCreditMoney;
    /**
     * Shows the calling code picked through ViewUtils.codeSpinner, prefixed with "+".
     */
    @BindView(R.id.addr_code_spinner)
    TextView addrCodeSpinner;
    @BindView(R.id.layout_on_credit)
    LinearLayout layoutOnCredit;
    @BindView(R.id.radio_on_credit)
    RadioButton radioOnCredit;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.btn_coupon1)
    TextView btnCoupon1;
    @BindView(R.id.btn_settlement1)
    TextView btnSettlement1;
    @BindView(R.id.btn_close_pay)
    Button btnClosePay;
    @BindView(R.id.ed_ly)
    LinearLayout edLy;
    @BindView(R.id.derate_ly)
    LinearLayout derateLy;
    @BindView(R.id.ed_derate)
    EditText edDerate;
    @BindView(R.id.num_ly)
    LinearLayout numLy;
    @BindView(R.id.print_tip)
    TextView printTip;
    @BindView(R.id.bill_switch)
    SwitchButton billSwitch;
    @BindView(R.id.help_ly)
    LinearLayout helpLy;
    @BindView(R.id.btn_lly)
    LinearLayout btnLly;
    /**
     * Input field for a hardware code scanner; its text is sent as the auth code for Scan payments
     * by payThread.
     */
    @BindView(R.id.etview)
    EditText etview;

    Context context;
    CustomerBean customerBean;
    ArrayList<GoodsBean> goodsBeans;
    CreditManagersBean.DataBean signer;
    ArrayAdapter<CreditManagersBean.DataBean> arrayAdapter;
    ArrayList<CreditManagersBean.DataBean> signerBeans = new ArrayList<>();
    OrderPriceBean orderPriceBean;
    /**
     * Amount still due: totalPrice minus the combined erase and derate shown in tvErasePrice. It
     * is recomputed in init and refreshDerate and is used as etMoney's hint, so an empty etMoney
     * reads as this value.
     */
    double allTotalPrice = 0.00;
    /**
     * The order's need-pay figure from the latest goodsCalculate result; erase and derate are
     * taken off it.
     */
    double totalPrice = 0.00;
    /**
     * Payment way code: 101 mobile, 102 cash, 103 member card, 104 credit. settlement() maps it to
     * a payment string, and refreshDisplay treats any value of 100 or more as a pay way.
     */
    int pay_way = 101;
    /**
     * Empty until CouponDialog returns a coupon; it is sent with every goodsCalculate and with the
     * submitted order.
     */
    String coupon_code = "";
    /**
     * Radio id to check once the payment list arrives; 0 means no way has claimed it yet.
     */
    int firshPayWay = 0;
    /**
     * These two flags tell SelPayWayDialog which mobile sub-ways (scan or QR code) to offer.
     */
    boolean mobileWayScan = false;
    boolean mobileWayQrcode = false;
    /**
     * The STATUS_ flags are set only from the payment list response and are checked before
     * settling with the matching way.
     */
    boolean STATUS_QRCODE = false;
    boolean STATUS_MEMBERCARD = false;
    boolean STATUS_CASH = false;
    boolean STATUS_CREDIT = false;
    boolean STATUS_SCAN = false;
    String localOrderId;
    MemberPayDialog memberPayDialog;
    MemberAddDialog memberAddDialog;
    MemberListDialog memberListDialog;
    SelPayWayDialog selPayWayDialog;
    double derateMoney = 0.0;//折扣金额
    double eraseMoney = 0.0;//抹零金额
    CouponDialog couponDialog;
    /**
     * An order already created by submitOrder but not yet paid. While it is set, settlement() pays
     * against it instead of creating a new order; seletePayWay clears it on every way change.
     */
    OrderSuccessBean submittedOrder;//扫码成功数据
    /**
     * The field the numeric keypad writes into. It follows focus between etMoney and edDerate.
     */
    EditText editText;

    //扫码timer
    Handler payHandler = new Handler();
    /**
     * Used only as a Runnable posted to payHandler, so run() executes on the handler's looper
     * thread and the Thread is never started. It submits the scanned code only when an order
     * exists, no payment is in flight and the scanner text is non-empty. It sets paying first so a
     * second trigger cannot pay twice.
     */
    Thread payThread = new Thread() {
        @Override
        public void run() {
            super.run();
            if (submittedOrder != null && !paying && !etview.getText().toString().isEmpty()) {
                btnClosePay.setVisibility(View.VISIBLE);
                paying = true;
                submitOrderSuccess(submittedOrder, "Scan", etview.getText().toString());
                // Clearing the field fires the etview watcher again, which reposts this runnable;
                // the empty text then makes that run do nothing.
                etview.setText("");
            }
        }
    };
    /**
     * Calling code sent with the member phone on login.
     */
    String addrCode;
    MsgDialog msgDialog;
    /**
     * Stays false until the payment list is loaded. seletePayWay returns at once before that, so
     * radio events fired during setup are ignored.
     */
    boolean isInit = false;
    /**
     * False right after a quick-pay button fills etMoney, so the etMoney watcher keeps that button
     * selected. The next edit then clears the selection.
     */
    boolean isChange;
    /**
     * Starts true so scanner input is ignored until the operator chooses the Scan way, which sets
     * it to false.
     */
    private boolean paying = true;
    Handler handler = new Handler();
    /**
     * Test-mode runnable posted to handler from the close-pay button. It settles with "Scan" and
     * at once broadcasts a success with a timestamp as the order number.
     */
    Thread thread = new Thread() {
        @Override
        public void run() {
            super.run();
            settlement("Scan");
            Intent intent = new Intent();
            intent.setAction("com.torberel.cashier.ui.activity.MainActivity.RECEIVER_SETTLEMENT");
            intent.putExtra("settlement_price", orderPriceBean);
            intent.putExtra("settlement_goods", goodsBeans);
            intent.putExtra("payment", "Qrcode");
            intent.putExtra("actual_receipts", ActualMoney(etMoney));
            OrderSuccessBean orderSuccessBean = new OrderSuccessBean();
            orderSuccessBean.setOrder_no(System.currentTimeMillis()+"");
            intent.putExtra("success_data", orderSuccessBean);
            context.sendBroadcast(intent);
            Intent viewIntent = new Intent();
            viewIntent.setAction("com.torberel.cashier.ui.AppPresentation.RECEIVER_VIEW");
            viewIntent.putExtra("type", 2);
            viewIntent.putExtra("way", "Qrcode");
            context.sendBroadcast(viewIntent);
        }
    };


    /**
     * customerBean may be null, which means no member is logged in. goodsBeans is kept by
     * reference, not copied.
     */
    public SettlementDialog(Context context, CustomerBean customerBean, ArrayList<GoodsBean> goodsBeans, String localOrderId) {
        super(context, R.style.AppCompatDialog);
        this.context = context;
        this.goodsBeans = goodsBeans;
        this.customerBean = customerBean;
        this.localOrderId = localOrderId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_settlement);
        // Must run before anything touches the bound views; setHelp and all the listeners below
        // depend on it.
        ButterKnife.bind(this);
        setHelp();

        // The two focus listeners route keypad input to whichever of etMoney and edDerate last
        // gained focus.
        etMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus)
                    editText = etMoney;
            }
        });

        edDerate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus)
                    editText = edDerate;
            }
        });

        tvTotalPrice.getPaint().setAntiAlias(true);//抗锯齿
        // Strikes through the original total, because the net amount due is shown separately in
        // tvNetReceipts.
        tvTotalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // TYPE_NULL keeps a soft keyboard from editing this field, so text arrives only as key
        // events such as those from a scanner.
        etview.setInputType(InputType.TYPE_NULL);
        // Each scanned character restarts a 500 ms delay, so payThread runs once input pauses. A
        // code typed over, say, 200 ms is submitted in one piece about 500 ms after its last
        // character.
        disableShowInput(etview, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                payHandler.removeCallbacks(payThread);
                payHandler.postDelayed(payThread, 500);

            }
        });
        // An Enter key at the end of a scan submits at once, replacing any pending delayed run.
        etview.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    payHandler.removeCallbacks(payThread);
                    payHandler.post(payThread);
                    return true;
                }
                return false;
            }
        });

        btnLly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Returning true consumes touches on this overlay so they don't pass to the views beneath
        // it.
        btnRly.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Caps derate at totalPrice minus eraseMoney. With total 50 and erase 0.5, typing 60
        // rewrites the field to 49.5. That setText fires this watcher again, and the value now
        // fits, so derateMoney becomes 49.5 and refreshDerate recomputes allTotalPrice.
        disableShowInput(edDerate, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (Double.parseDouble(ActualMoney(edDerate)) > ArithUtil.sub(totalPrice, eraseMoney)) {
                    edDerate.setText(ArithUtil.sub(totalPrice, eraseMoney) + "");
                    allTotalPrice = 0;
                }
                derateMoney = Double.parseDouble(ActualMoney(edDerate));
                edDerate.setSelection(edDerate.getText().length());
                refreshDerate();
            }
        });

        disableShowInput(etview, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Detached placeholder so keypad presses before either field gains focus have a target
        // instead of a null reference.
        editText = new EditText(getContext());
        // Every edit of the paid amount recomputes the change, whose watcher then pushes the
        // amounts to the display.
        disableShowInput(etMoney, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculateOddChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end of the focused field.
                editText.setSelection(editText.getText().length());
                // Typing or deleting by hand clears any quick-pay selection, while the edit made
                // by a quick-pay button itself is skipped once.
                if (isChange) {
                    changeBtnStatus(null);
                } else
                    isChange = true;
            }
        });

        disableShowInput(etOddChange, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each change update is mirrored to the presentation for the current pay way.
            @Override
            public void afterTextChanged(Editable s) {
                refreshDisplay(pay_way);
            }
        });

        paymentRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                seletePayWay(checkedId);
            }
        });

        // The four erase buttons share BtnClick, which toggles them like a radio group inside
        // radioM.
        btnM1.setOnClickListener(new BtnClick());
        btnM2.setOnClickListener(new BtnClick());
        btnM3.setOnClickListener(new BtnClick());
        btnM4.setOnClickListener(new BtnClick());

        // The code and credit overlays consume touches so controls behind them cannot be used.
        layoutCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        layoutOnCredit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // The adapter views signerBeans directly. The credit-manager callback edits that list in
        // place and then calls notifyDataSetChanged.
        arrayAdapter = new ArrayAdapter<>(getContext(),
                R.layout.item_siger, R.id.tv_siger, signerBeans);
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first entry is a placeholder with an empty mobile. Picking it leaves signer
                // null, and btn_confirm rejects a null signer.
                signer = signerBeans.get(position).getMobile().isEmpty() ? null : signerBeans.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The print choice is persisted under PRINT_SWITCH and defaults to on.
        billSwitch.setChecked(SPUtil.getInstance().getBoolean(context, "PRINT_SWITCH", true));
        billSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SPUtil.getInstance().putBoolean(context, "PRINT_SWITCH", isChecked);
            }
        });

        // Both amount fields start non-editable; seletePayWay enables etMoney for cash only.
        ViewUtils.changeEtState(etOddChange, false);
        ViewUtils.changeEtState(etMoney, false);

        // Each returned pay code reveals its radio button and sets its STATUS_ flag.
        CommonController.getInstance(context).getPayWayList(new Callback<PayWayBean>() {
            @Override
            public void success(PayWayBean data) {
                for (int i = 0; i < data.getAvailable_payments().size(); i++) {
                    switch (data.getAvailable_payments().get(i).getPayCode()) {
                        // Membercard, Credit and Cash claim firshPayWay only while it is still 0,
                        // but Scan and Qrcode overwrite it, so mobile wins when offered. Example:
                        // [Cash, Membercard, Qrcode] sets radioCash first, skips Membercard, then
                        // Qrcode switches it to radioMobile.
                        case "Membercard":
                            if (firshPayWay == 0)
                                firshPayWay = radioMember.getId();
                            radioMember.setVisibility(View.VISIBLE);
                            STATUS_MEMBERCARD = true;
                            break;
                        case "Scan":
                            mobileWayScan = true;
                            firshPayWay = radioMobile.getId();
                            radioMobile.setVisibility(View.VISIBLE);
                            STATUS_SCAN = true;
                            // falls through: scan also enables the qrcode way
                        case "Qrcode":
                            mobileWayQrcode = true;
                            firshPayWay = radioMobile.getId();
                            radioMobile.setVisibility(View.VISIBLE);
                            STATUS_QRCODE = true;
                            break;
                        case "Credit":
                            if (firshPayWay == 0)
                                firshPayWay = radioOnCredit.getId();
                            radioOnCredit.setVisibility(View.VISIBLE);
                            STATUS_CREDIT = true;
                            break;
                        case "Cash":
                            if (firshPayWay == 0)
                                firshPayWay = radioCash.getId();
                            radioCash.setVisibility(View.VISIBLE);
                            STATUS_CASH = true;
                            break;
                    }

                }
                // check() fires the radio listener while isInit is still false, so that call is
                // ignored. The explicit call after setting isInit does the work exactly once.
                paymentRadio.check(firshPayWay);
                isInit = true;
                seletePayWay(firshPayWay);
            }
        });

        ViewUtils.codeSpinner(context, addrCodeSpinner, new Callback<String>() {
            @Override
            public void success(String data) {
                addrCode = data;
                addrCodeSpinner.setText("+" + addrCode);
            }
        });
    }

    /**
     * isSelfHelp comes from Config. In that mode the member, credit, print and keypad areas are
     * hidden and the help area is shown. seletePayWay calls this again after its own visibility
     * changes.
     */
    private void setHelp() {
        if (isSelfHelp) {
            radioMember.setVisibility(View.GONE);
            radioOnCredit.setVisibility(View.GONE);
            printTip.setVisibility(View.GONE);
            billSwitch.setVisibility(View.GONE);
            numLy.setVisibility(View.GONE);
            edLy.setVisibility(View.GONE);
            helpLy.setVisibility(View.VISIBLE);
        }
    }

    public void hideInputManager(Context context, View view) {
        InputMethodManager systemService = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && systemService != null)
            systemService.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //计算找零
    private void calculateOddChange() {
        if (etMoney.getText().toString().isEmpty()) {
            etOddChange.setText("0.00");
            return;
        }
        double actualMoney = Double.parseDouble(etMoney.getText().toString());
        if (actualMoney >= allTotalPrice) {
            etOddChange.setText(ArithUtil.sub(actualMoney, allTotalPrice) + "");
        } else {
            etOddChange.setText("0.00");
        }
    }

    //改变折扣
    private void refreshDerate() {
        // Shows derate plus erase as one discount. With total 58.6, erase 0.6 and derate 3, the
        // label reads the unit plus "3.6" and allTotalPrice becomes 55.0, read back through
        // ActualMoney, which strips App.unit.
        tvErasePrice.setText(App.unit + ArithUtil.add(derateMoney, eraseMoney));
        allTotalPrice = ArithUtil.sub(totalPrice, Double.parseDouble(ActualMoney(tvErasePrice)));
        tvNetReceipts.setText(App.unit + allTotalPrice);
        etMoney.setHint(allTotalPrice + "");
        etMoney.setSelection(etMoney.getText().length());
        tvCodePrice.setText(App.unit + allTotalPrice);

        // Copies the combined discount into the order as last_coupon so a later submit carries it.
        if (orderPriceBean != null)
            orderPriceBean.getOrder().setLast_coupon(ActualMoney(tvErasePrice));

        refreshDisplay(pay_way);
        calculateOddChange();
    }

    /**
     * Requires orderPriceBean; it is called only from goodsCalculate callbacks. The current erase
     * and derate in tvErasePrice are kept and subtracted from the new total.
     */
    private void init() {
        totalPrice = Double.parseDouble(orderPriceBean.getOrder().getNeedPay());
        allTotalPrice = ArithUtil.sub(totalPrice, Double.parseDouble(ActualMoney(tvErasePrice)));
        tvTotalPrice.setText(App.unit + totalPrice);
        tvNetReceipts.setText(App.unit + allTotalPrice);
        tvCodePrice.setText(App.unit + allTotalPrice);
        tvOnCreditMoney.setText(App.unit + allTotalPrice);
        etOddChange.setText("0.00");
        etMoney.setHint(allTotalPrice + "");
        etMoney.setSelection(etMoney.getText().length());

        // The erase buttons are cut from the decimal string of totalPrice. For 123.45 the dot is
        // at index 3, giving M1 "0.05", M2 "0.45", M3 "3.45" and M4 23.45. For 8.5, M1 is "0.0"
        // (no second decimal), M2 "0.5", M3 "8.5", and M4 is 8.5 because the integer part has one
        // digit.
        String s = totalPrice + "";
        btnM1.setHint("0.0" + (s.substring(s.indexOf(".") + 2, s.length()).isEmpty() ? "" : s.substring(s.indexOf(".") + 2, s.length())));
        btnM1.setText(context.getString(R.string.wipe) + btnM1.getHint());
        btnM2.setHint("0." + s.substring(s.indexOf(".") + 1, s.length()));
        btnM2.setText(context.getString(R.string.wipe) + btnM2.getHint());
        btnM3.setHint(s.substring(s.indexOf(".") - 1, s.length()));
        btnM3.setText(context.getString(R.string.wipe) + btnM3.getHint());
        Double btnM4Price = Double.parseDouble(s.substring(s.split("\\.")[0].length() > 1 ? s.indexOf(".") - 2 : s.indexOf(".") - 1, s.length()));
        btnM4.setHint(btnM4Price + "");
        btnM4.setText(context.getString(R.string.wipe) + btnM4.getHint());

        initQuickPayment();
    }

    /**
     * Above 100, keep is the part past the last full hundred, and each button offers hundreds plus
     * 10, 20, 50 or 100. It shows "-" when keep has already passed that step. For 237.5, keep is
     * 37.5, so 10 and 20 show "-", 50 shows 250 and 100 shows 300. For exactly 300 the buttons
     * give 310, 320, 350 and 400. At 100 or below the buttons show the fixed values 10, 20, 50 and
     * 100.
     */
    private void initQuickPayment() {
        if (totalPrice > 100) {
            Double keep = totalPrice % 100;
            if (keep < 10)
                btn10.setHint((int) (totalPrice + (10 - keep)) + "");
            else
                btn10.setHint("-");
            if (keep < 20)
                btn20.setHint((int) (totalPrice + (20 - keep)) + "");
            else
                btn20.setHint("-");
            if (keep < 50)
                btn50.setHint((int) (totalPrice + (50 - keep)) + "");
            else
                btn50.setHint("-");
            btn100.setHint((int) (totalPrice + (100 - keep)) + "");
        } else {
            btn10.setHint("10");
            btn20.setHint("20");
            btn50.setHint("50");
            btn100.setHint("100");
        }
        // The hint carries the bare amount used by changeBtnStatus, and the text adds the label.
        // Buttons showing "-" are ignored by onViewClicked.
        btn10.setText(btn10.getHint().toString().equals("-") ? "-" : context.getString(R.string.collect) + btn10.getHint());
        btn20.setText(btn20.getHint().toString().equals("-") ? "-" : context.getString(R.string.collect) + btn20.getHint());
        btn50.setText(btn50.getHint().toString().equals("-") ? "-" : context.getString(R.string.collect) + btn50.getHint());
        btn100.setText(context.getString(R.string.collect) + btn100.getHint());
    }

    /**
     * Resets shared payment state (change, paid amount, field states and any pending
     * submittedOrder), shows the panel for the chosen way and sets pay_way. It then recalculates
     * prices for that way, so init runs again with server figures. Clearing etMoney also fires its
     * watcher, which clears quick-pay selection.
     */
    private void seletePayWay(int checkedId) {
        if (!isInit)
            return;
        hideView();
        etOddChange.setText("0.00");
        btnClosePay.setVisibility(View.INVISIBLE);

        balanceLy.setVisibility(View.GONE);
        oddChangeLy.setVisibility(View.GONE);
        moneyLy.setBackgroundResource(R.drawable.btn_keyboard_white_radius);
        etMoney.setHint(allTotalPrice + "");
        etMoney.setText("");
        ViewUtils.changeEtState(etMoney, false);
        ViewUtils.changeEtState(etOddChange, false);
        submittedOrder = null;

        switch (checkedId) {
            case R.id.radio_mobile:
                layoutInput.setVisibility(View.VISIBLE);
                pay_way = 101;
                break;
            case R.id.radio_cash:
                oddChangeLy.setVisibility(View.VISIBLE);
                layoutInput.setVisibility(View.VISIBLE);
                pay_way = 102;
                ViewUtils.changeEtState(etMoney, true);
                hideInputManager(context, etMoney);
                moneyLy.setBackgroundResource(R.drawable.bg_grey_shadow);
                etMoney.setSelection(etMoney.length());
                break;
            // With no member logged in, only the phone keypad shows. With one, the balance shown
            // is money plus give_money.
            case R.id.radio_member:
                if (customerBean == null)
                    layoutMember.setVisibility(View.VISIBLE);
                else {
                    layoutInput.setVisibility(View.VISIBLE);
                    etBalance.setText(ArithUtil.add(customerBean.getMoney(), customerBean.getGive_money()) + "");
                }
                balanceLy.setVisibility(View.VISIBLE);
                pay_way = 103;
                break;
            // Signers are fetched on every switch to credit. A placeholder entry is put first, and
            // an empty signer list hides the confirm button.
            case R.id.radio_on_credit:
                pay_way = 104;

                layoutOnCredit.setVisibility(View.VISIBLE);
                CommonController.getInstance(context).getCreditManagers(new Callback<CreditManagersBean>() {
                    @Override
                    public void success(CreditManagersBean data) {
                        signerBeans.clear();
                        if (data == null)
                            return;
                        CreditManagersBean.DataBean dataBean = new CreditManagersBean.DataBean();
                        if (data.getData().size() == 0) {
                            dataBean.setCreditor_name(context.getString(R.string.credit_null_tips));
                            btnConfirm.setVisibility(View.GONE);
                        } else {
                            dataBean.setCreditor_name(context.getString(R.string.credit_select_tips));
                            btnConfirm.setVisibility(View.VISIBLE);
                        }

                        dataBean.setMobile("");
                        signerBeans.add(dataBean);
                        signerBeans.addAll(data.getData());
                        arrayAdapter.notifyDataSetChanged();
                    }
                });
                break;
        }

        refreshDisplay(pay_way);
        // The callback replaces orderPriceBean and reruns init, so totals and quick buttons follow
        // the selected way and coupon.
        CommonController.getInstance(context).goodsCalculate(customerBean != null ? customerBean.getMobile() : "", "", "", "", coupon_code, pay_way, goodsBeans, new Callback<OrderPriceBean>() {
            @Override
            public void success(OrderPriceBean data) {
                orderPriceBean = data;
                orderPriceBean.getOrder().setLast_coupon(ActualMoney(tvErasePrice));
                if (orderPriceBean.getOrder() != null) {
                    orderPriceBean.getOrder().setLast_coupon(ActualMoney(tvErasePrice));
                }
                init();
            }
        });
        setHelp();
    }

    @OnClick({R.id.btn_settlement, R.id.btn_del, R.id.btn_dot, R.id.btn_coupon,
            R.id.btn_10, R.id.btn_20, R.id.btn_50, R.id.btn_100,
            R.id.btn_7, R.id.btn_8, R.id.btn_9,
            R.id.btn_0, R.id.btn_00, R.id.btn_1, R.id.btn_2, R.id.btn_3,
            R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_confirm,
            R.id.member_1, R.id.member_2, R.id.member_3, R.id.member_4, R.id.member_5, R.id.member_6, R.id.member_7, R.id.member_8,
            R.id.member_9, R.id.member_all, R.id.member_del, R.id.member_0, R.id.member_00, R.id.member_confirm, R.id.btn_coupon1, R.id.btn_settlement1, R.id.btn_close_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Credit settlement needs credit enabled in the payment list and a real signer chosen
            // in the spinner.
            case R.id.btn_confirm:
                if (pay_way == 104 && !STATUS_CREDIT) {
                    ToastUitl.show("暂不支持签单收款");
                    return;
                }
                if (signer == null) {
                    ToastUitl.show("请选择签单人");
                    return;
                }
                settlement();
                break;
            // A chosen coupon is kept and the prices are recalculated with it before init
            // refreshes the labels.
            case R.id.btn_coupon:
            case R.id.btn_coupon1:
                couponDialog = new CouponDialog(context, new Callback<CouponBean>() {
                    @Override
                    public void success(CouponBean data) {
                        coupon_code = data.getCode();
                        tvCouponCode.setText(App.unit + data.getCouponValue());
                        CommonController.getInstance(context).goodsCalculate(customerBean != null ? customerBean.getMobile() : "", "", "", "", coupon_code, pay_way, goodsBeans, new Callback<OrderPriceBean>() {
                            @Override
                            public void success(OrderPriceBean data) {
                                orderPriceBean = data;
                                orderPriceBean.getOrder().setLast_coupon(ActualMoney(tvErasePrice));
                                init();
                            }
                        });
                    }
                });
                couponDialog.show();
                break;

            case R.id.btn_settlement:
            case R.id.btn_settlement1:
                // Each settle button id has its own 3000 ms double-click guard through
                // ButtonUtils.
                if (ButtonUtils.isFastDoubleClick(R.id.btn_settlement, 3000))
                    return;
                if (ButtonUtils.isFastDoubleClick(R.id.btn_settlement1, 3000))
                    return;
                // In test mode a mobile payment only shows the code screen. The close-pay button's
                // listener is replaced with one that posts the test runnable, so a later close-pay
                // click no longer reaches this method.
                if (pay_way == 101 && isTest) {
                    Intent intent = new Intent();
                    intent.setAction("com.torberel.cashier.ui.AppPresentation.RECEIVER_VIEW");
                    intent.putExtra("type", 3);//扫码
                    context.sendBroadcast(intent);
                    hideView();
                    layoutCode.setVisibility(View.VISIBLE);
                    btnClosePay.setVisibility(View.VISIBLE);
                    ivCode.setImageResource(R.drawable.ic_unionpay);
                    tvScanHint.setText(context.getString(R.string.scan_tips));
                    btnClosePay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handler.removeCallbacks(thread);
                            handler.post(thread);
                        }
                    });
                    return;
                }
                // Each way that has a STATUS_ flag is refused when the payment list did not enable
                // it.
                if (pay_way == 101 && !STATUS_SCAN) {
                    ToastUitl.show(context.getString(R.string.No_payment_available));
                    return;
                }
                if (pay_way == 102 && !STATUS_CASH) {
                    ToastUitl.show(context.getString(R.string.No_cash_available));
                    return;
                }
                if (pay_way == 103 && !STATUS_MEMBERCARD) {
                    ToastUitl.show(context.getString(R.string.No_member_payment_available));
                    return;
                }

                // ActualMoney falls back to the hint, which is allTotalPrice, so an empty field
                // passes. A typed cash amount must cover the due amount: due 55.0 and typed 50
                // shows a toast and stops.
                if (Double.parseDouble(ActualMoney(etMoney)) < allTotalPrice) {
                    ToastUitl.show(context.getString(R.string.Paid_amount_is_not_enought));
                    return;
                }
                // Mobile payment asks for the way first. Scan arms the scanner (paying = false)
                // before the order is created, so a code scanned while the request is pending can
                // still be picked up once submittedOrder is set.
                if (pay_way == 101) {
                    selPayWayDialog = new SelPayWayDialog(context, mobileWayScan, mobileWayQrcode, new Callback<String>() {
                        @Override
                        public void success(String way) {
                            selPayWayDialog.dismiss();
                            if (way.equals("Scan")) {
                                paying = false;
                                ViewUtils.changeEtState(etview, true);
                                hideInputManager(context, etview);
                            }
                            settlement(way);
                        }
                    });
                    selPayWayDialog.show();
                    return;
                }

                // Member payment goes through MemberPayDialog, whose null result triggers
                // settlement().
                if (pay_way == 103) {
                    showMember();
                    return;
                }
                settlement();
                break;
            case R.id.btn_10:
                // Quick-pay buttons act only when etMoney is focusable, which seletePayWay allows
                // for cash. isChange is cleared so the resulting etMoney edit keeps the button
                // selected.
                if (etMoney.isFocusable() && !btn10.getHint().equals("-")) {
                    isChange = false;
                    changeBtnStatus((TextView) view);
                }
                break;
            case R.id.btn_20:
                if (etMoney.isFocusable() && !btn20.getHint().equals("-")) {
                    isChange = false;
                    changeBtnStatus((TextView) view);
                }
                break;
            case R.id.btn_50:
                if (etMoney.isFocusable() && !btn50.getHint().equals("-")) {
                    isChange = false;
                    changeBtnStatus((TextView) view);
                }
                break;
            case R.id.btn_100:
                if (etMoney.isFocusable() && !btn100.getHint().equals("-")) {
                    isChange = false;
                    changeBtnStatus((TextView) view);
                }
                break;
            case R.id.btn_0:
                // Each digit key inserts its hint text into the focused field through
                // ViewUtils.etInsertStr.
                ViewUtils.etInsertStr(editText, btn0.getHint());
                break;
            case R.id.btn_00:
                ViewUtils.etInsertStr(editText, btn00.getHint());
                break;
            case R.id.btn_1:
                ViewUtils.etInsertStr(editText, btn1.getHint());
                break;
            case R.id.btn_2:
                ViewUtils.etInsertStr(editText, btn2.getHint());
                break;
            case R.id.btn_3:
                ViewUtils.etInsertStr(editText, btn3.getHint());
                break;
            case R.id.btn_4:
                ViewUtils.etInsertStr(editText, btn4.getHint());
                break;
            case R.id.btn_5:
                ViewUtils.etInsertStr(editText, btn5.getHint());
                break;
            case R.id.btn_6:
                ViewUtils.etInsertStr(editText, btn6.getHint());
                break;
            case R.id.btn_7:
                ViewUtils.etInsertStr(editText, btn7.getHint());
                break;
            case R.id.btn_8:
                ViewUtils.etInsertStr(editText, btn8.getHint());
                break;
            case R.id.btn_9:
                ViewUtils.etInsertStr(editText, btn9.getHint());
                break;
            case R.id.btn_dot:
                // A dot is refused as the first character.
                if (editText.getText().toString().length() == 0)
                    return;
                ViewUtils.etInsertStr(editText, btnDot.getHint());
                break;
            case R.id.btn_del:
                // Deleting is skipped for a non-focusable field. Otherwise the cursor is moved to
                // the end and the last character removed.
                if (!editText.isFocusable())
                    break;
                editText.setSelection(editText.getText().length());

                String s = editText.getText().toString();
                if (s.length() >= 1)
                    editText.setText(s.substring(0, s.length() - 1));
                break;
            case R.id.member_1:
                // The member keypad appends digits to the phone number being entered.
                memberPhone.append(member1.getText());
                break;
            case R.id.member_2:
                memberPhone.append(member2.getText());
                break;
            case R.id.member_3:
                memberPhone.append(member3.getText());
                break;
            case R.id.member_4:
                memberPhone.append(member4.getText());
                break;
            case R.id.member_5:
                memberPhone.append(member5.getText());
                break;
            case R.id.member_6:
                memberPhone.append(member6.getText());
                break;
            case R.id.member_7:
                memberPhone.append(member7.getText());
                break;
            case R.id.member_8:
                memberPhone.append(member8.getText());
                break;
            case R.id.member_9:
                memberPhone.append(member9.getText());
                break;
            case R.id.member_all:
                // The member list opens at most once per second; a chosen member logs in like a
                // phone lookup.
                if (ButtonUtils.isFastDoubleClick(R.id.member_all, 1000))
                    return;

                memberListDialog = new MemberListDialog(getContext(), new Callback<CustomerBean>() {
                    @Override
                    public void success(CustomerBean data) {
                        customerLoginSuccess(data);
                    }
                });
                memberListDialog.show();
                break;
            case R.id.member_0:
                memberPhone.append(member0.getText());
                break;
            case R.id.member_00:
                memberPhone.append(member00.getText());
                break;
            case R.id.member_confirm:
                // Looks up the member by phone and calling code. A null result asks whether to
                // register the number through customerAdd.
                CommonController.getInstance(context).customerLogin(memberPhone.getText().toString(), addrCode, new Callback<CustomerBean>() {
                    @Override
                    public void success(CustomerBean data) {
                        if (data == null) {
                            msgDialog = new MsgDialog(context, "会员不存在，是否添加？", "取消", "确定", new Callback() {
                                @Override
                                public void success(Object data) {
                                    customerAdd(memberPhone.getText().toString());
                                    msgDialog.dismiss();
                                }
                            });
                            msgDialog.show();
                        } else {
                            customerLoginSuccess(data);
                        }
                    }
                });
                break;
            case R.id.member_del:
                String member = memberPhone.getText().toString();
                if (member.length() >= 1)
                    memberPhone.setText(member.substring(0, member.length() - 1));
                break;
            case R.id.btn_close_pay:
                // Reports the pending order as paid by scan, with whatever submittedOrder holds.
                paySueecss("Scan", submittedOrder);
                break;
        }
    }

    //改变选中的quickpaymentbtn
    private void changeBtnStatus(TextView view) {
        if (view == null) {
            btn10.setSelected(false);
            btn20.setSelected(false);
            btn50.setSelected(false);
            btn100.setSelected(false);
            return;
        }

        String price;
        if (view.isSelected()) {
            price = "";
        } else
            price = view.getHint().toString();

        btn10.setSelected(false);
        btn20.setSelected(false);
        btn50.setSelected(false);
        btn100.setSelected(false);
        view.setSelected(!price.isEmpty());
        if (view.isSelected())
            etMoney.setText(price);
    }

    /**
     * The add dialog collects the member data, the server creates the member, and the result logs
     * in through customerLoginSuccess before the dialog closes.
     */
    private void customerAdd(String phone) {
        memberAddDialog = new MemberAddDialog(context, phone, new Callback<CustomerAddResponseBean>() {
            @Override
            public void success(CustomerAddResponseBean data) {
                CommonController.getInstance(context).customerAdd(data, new Callback<CustomerBean>() {
                    @Override
                    public void success(CustomerBean data) {
                        customerLoginSuccess(data);
                        memberAddDialog.dismiss();
                    }
                });
            }
        });
        memberAddDialog.show();
    }

    /**
     * Null is ignored. Otherwise MainActivity is told about the login, the balance becomes money
     * plus give_money, and the dialog switches to member payment. pay_way is set directly, without
     * rerunning goodsCalculate, and the payment dialog opens.
     */
    private void customerLoginSuccess(CustomerBean data) {
        if (data == null)
            return;

        Intent intent = new Intent();
        intent.putExtra("customer_data", data);
        intent.setAction("com.torberel.cashier.ui.activity.MainActivity.RECETVER_MEMBER_LOGIN");
        context.sendBroadcast(intent);

        etBalance.setText((ArithUtil.add(data.getMoney(), data.getGive_money()) + ""));
        customerBean = data;
        showMember();
        hideView();
        layoutInput.setVisibility(View.VISIBLE);
        ViewUtils.changeEtState(etMoney, false);
        ViewUtils.changeEtState(etOddChange, false);
        pay_way = 103;
    }

    public void showMember() {
        // The amount passed is etMoney's text or, when empty, the due amount from its hint. A null
        // result from the dialog settles the order; a non-null one only updates the member.
        memberPayDialog = new MemberPayDialog(context, "" + ActualMoney(etMoney), customerBean, new Callback<CustomerBean>() {
            @Override
            public void success(CustomerBean data) {
                if (data == null)
                    settlement();
                else {
                    customerBean = data;
                }
            }
        });
        memberPayDialog.show();
    }

    /**
     * Maps pay_way to the payment name sent to the server. A code outside 101 to 104 sends an
     * empty name.
     */
    private void settlement() {
        String payment = "";
        switch (pay_way) {
            case 101:
                payment = "Qrcode";
                break;
            case 102:
                payment = "Cash";
                break;
            case 103:
                payment = "Membercard";
                break;
            case 104:
                payment = "Credit";
                break;
        }
        settlement(payment);
    }

    /**
     * OrderResponseBean only gathers the fields passed to submitOrder; score and reduction amount
     * are sent empty.
     */
    private void settlement(String payment) {
        OrderResponseBean orderResponseBean = new OrderResponseBean();
        orderResponseBean.setCoupon_code(coupon_code);
        orderResponseBean.setErase(ActualMoney(tvErasePrice));
        orderResponseBean.setGoodsBeans(goodsBeans);
        orderResponseBean.setPayment(payment);
        orderResponseBean.setScore("");
        orderResponseBean.setReduction_amount("");
        orderResponseBean.setSign_mobile(signer == null ? "" : signer.getMobile());


        // Reuses an order already created, for example after a scan attempt, so the goods are not
        // ordered twice.
        if (submittedOrder != null) {
            submitOrderSuccess(submittedOrder, payment, "");
        } else
            CommonController.getInstance(context).submitOrder(localOrderId, customerBean, orderResponseBean.getReduction_amount(), orderResponseBean.getErase(), orderResponseBean.getScore(), orderResponseBean.getCoupon_code(), orderResponseBean.getSign_mobile(), orderResponseBean.getPayment(), orderResponseBean.getGoodsBeans(), orderPriceBean, ActualMoney(etMoney), new Callback<OrderSuccessBean>() {
                        @Override
                        public void success(OrderSuccessBean data) {
                            // is_pay of 1 means the server reports the order as already paid, so
                            // success is reported at once.
                            if (data.getIs_pay()==1){
                                paySueecss(payment, data);
                                return;
                            }
                            if (submittedOrder == null)
                                submittedOrder = data;
                            // For Scan the code screen is shown and payment waits for scanner
                            // input in payThread; paying was set false before this call. Other
                            // ways go straight on to payment.
                            if (payment.equals("Scan")) {
                                if (Config.isTest)
                                    return;
                                hideView();
                                layoutCode.setVisibility(View.VISIBLE);
                                refreshDisplay(pay_way);
                                Intent intent = new Intent();
                                intent.setAction("com.torberel.cashier.ui.AppPresentation.RECEIVER_VIEW");
                                intent.putExtra("type", 2);
                                intent.putExtra("way", payment);
                                intent.putExtra("show_success", false);
                                context.sendBroadcast(intent);
                            } else
                                submitOrderSuccess(submittedOrder, payment, "");
                        }
                    }

                    );
    }

    /**
     * Codes of 100 or more send the pay way with total, paid, change and discount. Smaller values
     * are view types for the presentation; 0 is sent when panels are hidden and when the dialog
     * opens or closes.
     */
    public void refreshDisplay(int way) {
        if (way >= 100) {
            Intent intent = new Intent();
            intent.setAction("com.torberel.cashier.ui.AppPresentation.RECEIVER_PAY_WAY");
            intent.putExtra("way", way);
            intent.putExtra("price", totalPrice + "");
            intent.putExtra("actual_price", ActualMoney(etMoney));
            intent.putExtra("odd_change", etOddChange.getText().toString());
            intent.putExtra("discount_money", ActualMoney(tvErasePrice));
            context.sendBroadcast(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction("com.torberel.cashier.ui.AppPresentation.RECEIVER_VIEW");
            intent.putExtra("type", way);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Returns the text or, when empty, the hint, with App.unit removed. An empty etMoney with hint
     * "55.0" gives "55.0"; a label of the unit plus "3.6" gives "3.6".
     */
    private String ActualMoney(TextView textView) {
        return (textView.getText().toString().isEmpty() ? textView.getHint().toString() : textView.getText().toString()).replace(App.unit, "");
    }

    /**
     * 隐藏所有页面
     */
    private void hideView() {
        layoutCode.setVisibility(View.GONE);
        layoutInput.setVisibility(View.GONE);
        layoutOnCredit.setVisibility(View.GONE);
        layoutMember.setVisibility(View.GONE);
        // Resets the presentation to its base view along with the hidden panels.
        refreshDisplay(0);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        refreshDisplay(0);
        // Closes the socket used to watch QR code payments.
        WsManager.getInstance().disconnect();
    }

    @Override
    public void show() {
        super.show();
        refreshDisplay(0);
    }

    /**
     * A null result re-arms scanning by clearing paying. For ways other than Qrcode a false status
     * shows the server message (msg, or error_msg when msg is empty) and re-arms. A Qrcode result
     * is not status-checked: it starts a WsManager watch on the order and shows the pay URL on the
     * presentation, and the watch callback reports success.
     */
    public void submitOrderSuccess(OrderSuccessBean orderSuccessBean, String payment, String authCode) {
        CommonController.getInstance(context).mobliePay(payment, orderSuccessBean, ActualMoney(etMoney), customerBean != null ? customerBean.getMobile() : "", authCode, new Callback<OrderSuccessBean>() {
            @Override
            public void success(OrderSuccessBean data) {
                if (data == null) {
                    paying = false;
                    return;
                }
                if (!payment.equals("Qrcode")) {
                    if (!data.isStatus()) {
                        ToastUitl.show(data.getMsg().isEmpty() ? data.getError_msg() : data.getMsg());
                        paying = false;
                        return;
                    }
                }
                if (memberPayDialog != null)
                    memberPayDialog.dismiss();
                if (!payment.equals("Qrcode"))
                    paySueecss(payment, orderSuccessBean);
                else {
                    hideView();
                    // The order number from the created order is copied onto the result so the
                    // socket watch can match it.
                    data.setOrder_no(orderSuccessBean.getOrder_no());
                    WsManager.getInstance().monitorOrder(data, new Callback() {
                        @Override
                        public void success(Object data) {
                            paySueecss(payment, orderSuccessBean);
                        }
                    });
                    layoutCode.setVisibility(View.VISIBLE);
                    refreshDisplay(pay_way);
                    Intent intent = new Intent();
                    intent.setAction("com.torberel.cashier.ui.AppPresentation.RECEIVER_VIEW");
                    intent.putExtra("type", 2);
                    intent.putExtra("show_success", false);
                    intent.putExtra("way", payment);
                    intent.putExtra("pay_url", data.getPay_url());
                    context.sendBroadcast(intent);
                }
            }
        });
    }

    /**
     * Cash records the typed amount as actual money. The combined discount is added to the order
     * before it is broadcast to MainActivity with a shallow copy of the goods list, and the
     * presentation then gets the success view type 2.
     */
    private void paySueecss(String payment, OrderSuccessBean orderSuccessBean) {
        Intent intent = new Intent();
        intent.setAction("com.torberel.cashier.ui.activity.MainActivity.RECEIVER_SETTLEMENT");
        if (payment.equals("Cash"))
            orderPriceBean.getOrder().setActual_money(ActualMoney(etMoney));
        orderPriceBean.getOrder().addCoupon(ActualMoney(tvErasePrice));
        intent.putExtra("settlement_price", orderPriceBean);
        L.e("商品数量" + goodsBeans.size());
        intent.putExtra("settlement_goods", new ArrayList<>(goodsBeans));
        intent.putExtra("payment", payment);
        intent.putExtra("actual_receipts", ActualMoney(etMoney));
        intent.putExtra("success_data", orderSuccessBean);
        context.sendBroadcast(intent);

        Intent viewIntent = new Intent();
        viewIntent.setAction("com.torberel.cashier.ui.AppPresentation.RECEIVER_VIEW");
        viewIntent.putExtra("type", 2);
        viewIntent.putExtra("way", payment);
        context.sendBroadcast(viewIntent);
    }

    /**
     * Default watcher that keeps the cursor at the end after each edit.
     */
    public void disableShowInput(final EditText editText) {
        disableShowInput(editText, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editText.setSelection(editText.length());
            }
        });
    }

    /**
     * The context must be an Activity because it is cast to one here. Each call sets the window to
     * keep the soft keyboard hidden, tries both method names by reflection to stop the keyboard
     * opening on focus (ignoring failures), and adds another watcher, so repeated calls on one
     * field stack watchers.
     */
    public void disableShowInput(EditText editText, TextWatcher textWatcher) {
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            Class<EditText> cls = EditText.class;
            Method method;
            try {
                method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {

            }

            try {
                method = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {

            }
        }
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * Acts like a radio group over radioM's children. With total 123.45 and no derate, clicking
     * "0.45" sets eraseMoney to 0.45 and the due amount to 123.0. Clicking it again deselects it
     * and falls back to tvErasePrice's hint value. An erase larger than totalPrice minus
     * derateMoney is refused and leaves the button unselected.
     */
    class BtnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            String money;
            if (view.isSelected())
                money = "";
            else
                money = ((TextView) view).getHint().toString();

            for (int i = 0; i < radioM.getChildCount(); i++) {
                radioM.getChildAt(i).setSelected(false);
            }
            view.setSelected(!money.isEmpty());

            money = money.isEmpty() ? tvErasePrice.getHint().toString() : money;
            if (Double.parseDouble(money) > ArithUtil.sub(totalPrice, derateMoney)) {
                ToastUitl.show("抹零金额不能大于实收金额！");
                view.setSelected(false);
                return;
            }
            eraseMoney = Double.parseDouble(money);
            refreshDerate();
        }
    }
}
