package com.torberel.cashier.ui;

import static com.torberel.cashier.AppTestSupport.*;
import static com.torberel.cashier.ui.Till.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketState;
import com.torberel.cashier.R;
import com.torberel.cashier.core.App;
import com.torberel.cashier.http.socket.WsManager;
import com.torberel.cashier.http.socket.WsStatus;
import com.torberel.cashier.mvp.model.customer.CustomerBean;
import com.torberel.cashier.mvp.model.goods.OrderSuccessBean;
import com.torberel.cashier.ui.activity.MainActivity;
import com.torberel.cashier.ui.dialog.CouponDialog;
import com.torberel.cashier.ui.dialog.MemberAddDialog;
import com.torberel.cashier.ui.dialog.MemberPayDialog;
import com.torberel.cashier.ui.dialog.MsgDialog;
import com.torberel.cashier.ui.dialog.SelPayWayDialog;
import com.torberel.cashier.ui.dialog.SettlementDialog;
import com.torberel.cashier.ui.dialog.SettlementSuccessDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** B11–B16: settlement from the cart, as the seed cashier, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettlementTest {
    private static final int[] MEMBER_KEYS = {R.id.member_0, R.id.member_1, R.id.member_2, R.id.member_3, R.id.member_4,
            R.id.member_5, R.id.member_6, R.id.member_7, R.id.member_8, R.id.member_9};

    @After
    public void noCurrency() {
        App.unit = "";
    }

    /** B11: pay ways of the shop; round-off, discount and coupon price the order, with a currency set (A3). */
    @Test
    public void pricingWithRoundOffDiscountAndCoupon() {
        MainActivity main = loginAsCashier();
        App.unit = "¥";
        addToCart(main, "可乐", "薯片", "牙刷"); // 3.50 + 7.50 + 9.90
        SettlementDialog d = settle(main);
        for (int id : new int[]{R.id.radio_mobile, R.id.radio_cash, R.id.radio_member, R.id.radio_on_credit})
            assertEquals(View.VISIBLE, d.findViewById(id).getVisibility());
        assertEquals("¥20.9", text(d, R.id.tv_net_receipts));
        tap(d, R.id.btn_m_2); // wipe 0.9
        assertEquals("¥20.0", text(d, R.id.tv_net_receipts));
        ((EditText) d.findViewById(R.id.ed_derate)).setText("1");
        assertEquals("¥19.0", text(d, R.id.tv_net_receipts));
        tap(d, R.id.btn_coupon);
        CouponDialog coupon = dialog(CouponDialog.class);
        ((EditText) coupon.findViewById(R.id.et_coupon_code)).setText("CP5"); // 满20减5
        tap(coupon, R.id.btn_confirm);
        assertEquals("¥15.9", text(d, R.id.tv_total_price));
        assertEquals("¥14.0", text(d, R.id.tv_net_receipts));
        tap(d, R.id.radio_cash);
        tap(d, R.id.btn_settlement); // exact cash: refused by the server unless it priced 14.0 too
        assertEquals("¥14.0", text(dialog(SettlementSuccessDialog.class), R.id.tv_actual_money));
        assertEquals("¥20.90", text(dialog(SettlementSuccessDialog.class), R.id.tv_money));
        assertEquals("¥6.9", text(dialog(SettlementSuccessDialog.class), R.id.tv_discount_money)); // coupon 5, wipe 0.9, discount 1
    }

    /** B12: the scanner reads the customer's code; a refused code can be scanned again. */
    @Test
    public void payByScanningCustomerCode() {
        SettlementDialog d = mobilePay(R.id.btn_wechat);
        assertEquals(View.VISIBLE, d.findViewById(R.id.layout_code).getVisibility());
        EditText scanner = d.findViewById(R.id.etview);
        scanner.setText("991234567890");
        later(600);
        settle();
        assertEquals("付款码无效，请顾客刷新后重试", ShadowToast.getTextOfLatestToast());
        scanner.setText("134567890123456789");
        later(600);
        settle();
        dialog(SettlementSuccessDialog.class);
    }

    /** B13 + I1: the customer opens the QR code's link; the pay_notify WebSocket completes the sale. */
    @Test
    public void payByQrCodeConfirmedOverWebSocket() throws Exception {
        mobilePay(R.id.btn_alipay);
        String payUrl = lastBroadcast(AppPresentation.RECEIVER_VIEW, "pay_url").getStringExtra("pay_url");
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(payUrl).build()).execute()) {
            assertEquals(200, r.code());
        }
        dialog(SettlementSuccessDialog.class);
    }

    /** I1: the server ends the socket (no login here) and a reconnect waits; disconnect drops it, leaving no socket. */
    @Test
    public void disconnectDropsTheWaitingReconnect() throws Exception {
        OrderSuccessBean order = new OrderSuccessBean();
        order.setOrder_no("R1");
        WsManager.getInstance().monitorOrder(order, null);
        WebSocket first = WsManager.getInstance().getWs();
        waitFor(() -> first.getState() == WebSocketState.CLOSED && WsManager.getInstance().getStatus() == WsStatus.CONNECTING);
        Thread.sleep(100); // reconnect queues its task just after setting CONNECTING
        WsManager.getInstance().disconnect();
        later(4000); // the first retry waits 3 s
        assertNull(WsManager.getInstance().getWs());
    }

    /** Submitting again with the cart's dedup_key (after switching pay ways) gets the same order. */
    @Test
    public void repeatedSubmitKeepsTheOrder() {
        SettlementDialog d = mobilePay(R.id.btn_alipay);
        String first = lastBroadcast(AppPresentation.RECEIVER_VIEW, "pay_url").getStringExtra("pay_url");
        tap(d, R.id.radio_cash);
        tap(d, R.id.radio_mobile);
        tap(d, R.id.btn_settlement);
        tap(dialog(SelPayWayDialog.class), R.id.btn_alipay);
        assertEquals(first, lastBroadcast(AppPresentation.RECEIVER_VIEW, "pay_url").getStringExtra("pay_url"));
    }

    /** B14: cash below the total is refused; a quick-cash note shows the change and pays. */
    @Test
    public void cashWithChange() {
        MainActivity main = loginAsCashier();
        addToCart(main, "可乐", "薯片"); // 11.0
        SettlementDialog d = settle(main);
        tap(d, R.id.radio_cash);
        tap(d, R.id.btn_5);
        tap(d, R.id.btn_settlement);
        assertEquals(main.getString(R.string.Paid_amount_is_not_enought), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof SettlementSuccessDialog);
        tap(d, R.id.btn_20);
        assertEquals("9.0", text(d, R.id.et_odd_change));
        tap(d, R.id.btn_settlement);
        assertEquals(App.unit + "20", text(dialog(SettlementSuccessDialog.class), R.id.tv_actual_money));
    }

    /** B15: the member logs in on the keypad and pays from the balance; the member leaves the cart after. */
    @Test
    public void payFromMemberBalance() throws Exception {
        MainActivity main = loginAsCashier();
        addToCart(main, "可乐");
        SettlementDialog d = settle(main);
        tap(d, R.id.radio_member);
        typeMember(d, "13900000002");
        MemberPayDialog pay = dialog(MemberPayDialog.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_member).getVisibility());
        tap(pay, R.id.btn_pay);
        dialog(SettlementSuccessDialog.class);
        assertEquals(View.GONE, main.findViewById(R.id.layout_member).getVisibility());
        sendFromOtherApp(new Intent(MainActivity.RECETVER_MEMBER_LOGIN).putExtra("customer_data", new CustomerBean()));
        assertEquals(View.GONE, main.findViewById(R.id.layout_member).getVisibility()); // not taken from another app
    }

    /** An unknown member: "会员不存在", then the offer to register opens MemberAddDialog with the number. */
    @Test
    public void unknownMemberOffersRegistration() {
        MainActivity main = loginAsCashier();
        addToCart(main, "可乐");
        SettlementDialog d = settle(main);
        tap(d, R.id.radio_member);
        typeMember(d, "13900000009");
        assertEquals("会员不存在", ShadowToast.getTextOfLatestToast());
        tap(dialog(MsgDialog.class), R.id.msg_confirm);
        assertEquals("13900000009", text(dialog(MemberAddDialog.class), R.id.et_mobile));
    }

    /** B16: on credit needs a chosen creditor from the shop's list. */
    @Test
    public void payOnCreditWithChosenCreditor() {
        MainActivity main = loginAsCashier();
        addToCart(main, "可乐");
        SettlementDialog d = settle(main);
        tap(d, R.id.radio_on_credit);
        Spinner signers = d.findViewById(R.id.spinner);
        assertEquals(2, signers.getCount());
        tap(d, R.id.btn_confirm);
        assertEquals("请选择签单人", ShadowToast.getTextOfLatestToast());
        signers.setSelection(1);
        later(100);
        tap(d, R.id.btn_confirm);
        dialog(SettlementSuccessDialog.class);
    }

    private static SettlementDialog mobilePay(int button) {
        MainActivity main = loginAsCashier();
        addToCart(main, "可乐");
        SettlementDialog d = settle(main); // mobile pay is the default way
        tap(d, R.id.btn_settlement);
        tap(dialog(SelPayWayDialog.class), button);
        return d;
    }

    private static void typeMember(SettlementDialog d, String mobile) {
        for (char c : mobile.toCharArray()) click(d.findViewById(MEMBER_KEYS[c - '0']));
        tap(d, R.id.member_confirm);
    }
}
