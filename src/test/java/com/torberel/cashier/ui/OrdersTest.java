package com.torberel.cashier.ui;

import static com.torberel.cashier.AppTestSupport.*;
import static com.torberel.cashier.ui.manager.ManagerMenuTest.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torberel.cashier.R;
import com.torberel.cashier.TestUsbPrinter;
import com.torberel.cashier.ui.activity.MainActivity;
import com.torberel.cashier.ui.fragment.OrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** C1–C3: the order list of MainActivity › btn_order (the seed has two paid orders of today). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestUsbPrinter.class)
public class OrdersTest {
    MainActivity main;
    RecyclerView orders;
    TextView orderNo;

    /** Opens the order list and the details of the row at pos (-1: the last row); returns its order number. */
    String openOrder(int pos) {
        main = loginAsCashier();
        click(main, R.id.btn_order);
        orders = main.findViewById(R.id.recy_orders);
        orderNo = main.findViewById(R.id.tv_order_no);
        waitFor(() -> orders.getAdapter().getItemCount() >= 2 && orderNo.getText().length() > 0);
        View row = row(orders, pos < 0 ? orders.getAdapter().getItemCount() - 1 : pos);
        String no = ((TextView) row.findViewById(R.id.tv_order_id)).getText().toString();
        click(row);
        waitFor(() -> no.equals(orderNo.getText().toString()));
        return no;
    }

    @Test
    public void listDetailsSearchAndDateRange() {
        String no = openOrder(1);
        assertTrue(((RecyclerView) main.findViewById(R.id.goods_recy)).getAdapter().getItemCount() > 0);
        type(main, R.id.tv_search_no, no);
        click(main, R.id.btn_search_no);
        waitFor(() -> orders.getAdapter().getItemCount() == 1 && no.equals(text(row(orders, 0, R.id.tv_order_id))));
        click(main, R.id.btn_reset);
        waitFor(() -> orders.getAdapter().getItemCount() >= 2);
        // the same day a year ago: no orders
        click(main, R.id.btn_time);
        Dialog range = ShadowDialog.getLatestDialog();
        click(((WheelDatePicker) range.findViewById(R.id.start_date)).getWheelYearPicker().getChildAt(0));
        click(((WheelDatePicker) range.findViewById(R.id.end_date)).getWheelYearPicker().getChildAt(0));
        click(range.findViewById(R.id.btn_confirm));
        waitFor(() -> orders.getAdapter().getItemCount() == 0);
        String lastYear = LocalDate.now().minusYears(1).toString().replace('-', '.');
        assertEquals(lastYear + " - " + lastYear, text(main.findViewById(R.id.btn_time)));
    }

    @Test
    public void fullPageOfTodayIsListedOnce() throws Exception {
        main = loginAsCashier();
        for (int i = 0; i < 18; i++) // with the seed's two, a full page of 20 orders of today
            api("order/submitOrder", "payment", "Cash", "goods", "[{\"goods_id\":\"\",\"num\":1,\"price\":\"1.00\"}]");
        click(main, R.id.btn_order);
        settle();
        assertEquals(20, ((RecyclerView) main.findViewById(R.id.recy_orders)).getAdapter().getItemCount());
    }

    @Test
    public void reprintSendsReceiptToUsbPrinter() throws Exception {
        TestUsbPrinter.plug();
        String no = openOrder(0);
        click(main, R.id.btn_printing);
        waitFor(() -> TestUsbPrinter.printed().contains(no));
        TestUsbPrinter.plug(); // forgets the first copy
        click(main, R.id.btn_printing); // a second copy of the order printed last
        waitFor(() -> TestUsbPrinter.printed().contains(no));
    }

    /** The list's view built again without a new fragment (as back from the back stack) still takes answers. */
    @Test
    public void rebuiltListStillTakesAnswers() {
        String no = openOrder(0);
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment list = null;
        for (Fragment f : fm.getFragments()) if (f instanceof OrderFragment) list = f;
        fm.beginTransaction().detach(list).commitNow();
        fm.beginTransaction().attach(list).commitNow();
        settle();
        RecyclerView rebuilt = main.findViewById(R.id.recy_orders);
        type(main, R.id.tv_search_no, no);
        click(main, R.id.btn_search_no);
        waitFor(() -> rebuilt.getAdapter().getItemCount() == 1);
    }

    @Test
    public void refundChosenLinePrintsRefundTicket() throws Exception {
        TestUsbPrinter.plug();
        String no = openOrder(-1); // the seed cash order: 2 × 可乐, 1 × 薯片
        click(main, R.id.btn_refund);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_refund).getVisibility());
        click(main, R.id.btn_refund_quest);
        waitFor(() -> "请选择退款商品".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        View line = row(main.findViewById(R.id.recy_refund), 0);
        String name = text(line.findViewById(R.id.tv_goods_name));
        click(line.findViewById(R.id.refund_box));
        click(line.findViewById(R.id.btn_reduce));
        assertEquals("1", text(main.findViewById(R.id.tv_refund_num)));
        // The row's view is reused for the next line and then for this one again (as in scrolling):
        // the ticked line keeps its tick and its lowered count.
        RecyclerView refunds = main.findViewById(R.id.recy_refund);
        BaseViewHolder holder = (BaseViewHolder) refunds.findViewHolderForAdapterPosition(0);
        ((BaseQuickAdapter) refunds.getAdapter()).onBindViewHolder(holder, 1);
        assertEquals("1", text(main.findViewById(R.id.tv_refund_num)));
        ((BaseQuickAdapter) refunds.getAdapter()).onBindViewHolder(holder, 0);
        assertEquals("1", text(main.findViewById(R.id.tv_refund_num)));
        assertEquals("1", text(line.findViewById(R.id.tv_goods_num)));
        Thread.sleep(600); // ButtonUtils drops a second tap on the same button within 500 ms (wall clock)
        click(main, R.id.btn_refund_quest);
        waitFor(() -> main.getString(R.string.refund_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_order).getVisibility());
        waitFor(() -> TestUsbPrinter.printed().contains("退货"));
        String ticket = TestUsbPrinter.printed();
        assertTrue(ticket, ticket.contains(no) && ticket.contains(name));
    }
}
