/*
 * Checks the manager's order list and an order's details against today's seed orders, using
 * helpers from ManagerStockTest to find fragments, pick spinners and search. payWayPicked brings
 * the list to a known start: at least two orders listed and pay spinner position 4 selected. The
 * first test filters, resets, searches by order number and opens the details. The second applies a
 * date range, then leaves the details page before its order request returns, with no assertion
 * after that.
 */
package com.torberel.cashier.ui.manager;

import static com.torberel.cashier.AppTestSupport.*;
import static com.torberel.cashier.ui.manager.ManagerMenuTest.open;
import static com.torberel.cashier.ui.manager.ManagerPeopleTest.texts;
import static com.torberel.cashier.ui.manager.ManagerStockTest.*;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.torberel.cashier.R;
import com.torberel.cashier.ui.activity.ManagerActivity;
import com.torberel.cashier.ui.fragment.manager.order.MOrderDetailsFragment;
import com.torberel.cashier.ui.fragment.manager.order.MOrderListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** G15 the manager's order list, its search and pay-way filter, and an order's details (the seed orders of today). */
@RunWith(RobolectricTestRunner.class)
public class ManagerOrderTest {

    /** The order list, once today's seed orders have come, with 储值支付 picked in its pay spinner. */
    static MOrderListFragment payWayPicked(ManagerActivity m) {
        // Group 3, item 0 is the order list.
        open(m, 3, 0);
        MOrderListFragment l = visible(m, MOrderListFragment.class);
        // At least two orders must be listed so row 1 exists for the search that follows.
        waitFor(() -> ((RecyclerView) v(l, R.id.goods_recy)).getAdapter().getItemCount() >= 2);
        // Position 4 of the pay spinner is the pay way the list then shows as 储值支付.
        pick(l, R.id.spinner_pay, 4);
        return l;
    }

    @Test
    public void ordersOfTodayAreSearchedAndShownInDetail() {
        ManagerActivity m = openManager();
        MOrderListFragment l = payWayPicked(m);
        RecyclerView orders = (RecyclerView) v(l, R.id.goods_recy);
        click(v(l, R.id.btn_search));
        // The filter takes effect on search: exactly one laid-out row, paid by 储值支付.
        waitFor(() -> texts(orders, R.id.morder_payment).equals(Collections.singletonList("储值支付")));
        click(v(l, R.id.btn_rest));
        waitFor(() -> orders.getAdapter().getItemCount() >= 2);
        // Reset returns the pay spinner to position 0.
        assertEquals(0, ((Spinner) v(l, R.id.spinner_pay)).getSelectedItemPosition());
        // Number and amount come from row 1, so the search by number must bring that order alone
        // to row 0.
        String no = text(row(orders, 1, R.id.morder_no)), money = text(row(orders, 1, R.id.morder_money));
        search(l, R.id.morder_search, no, R.id.btn_search);
        waitFor(() -> orders.getAdapter().getItemCount() == 1 && no.equals(text(row(orders, 0, R.id.morder_no))));
        click(row(orders, 0, R.id.btn_details));
        // The details must show the same number and amount as the list row, and the seed shop
        // name.
        MOrderDetailsFragment d = visible(m, MOrderDetailsFragment.class);
        waitFor(() -> no.equals(text(v(d, R.id.tv_order_no))));
        assertEquals(money, text(v(d, R.id.tv_actual_money)));
        assertEquals("示例便利店", text(v(d, R.id.tv_shop_name)));
        waitFor(() -> ((RecyclerView) v(d, R.id.goods_recy)).getAdapter().getItemCount() > 0);
        click(v(d, R.id.base_back));
        visible(m, MOrderListFragment.class);
    }

    @Test
    public void payWayHoldsForADateRangeAndDetailsLeftBeforeTheyCome() {
        ManagerActivity m = openManager();
        MOrderListFragment l = payWayPicked(m);
        RecyclerView orders = (RecyclerView) v(l, R.id.goods_recy);
        click(v(l, R.id.btn_time));
        // Confirming the date dialog as it opens keeps the chosen pay way in force for the range.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm)); // today to today
        waitFor(() -> texts(orders, R.id.morder_payment).equals(Collections.singletonList("储值支付")));
        View details = row(orders, 0, R.id.btn_details);
        FragmentManager fm = l.getParentFragment().getChildFragmentManager();
        // performClick and executePendingTransactions instead of click, so the order request is
        // still pending when back is tapped; settle then delivers its reply to a page already
        // left.
        details.performClick();
        fm.executePendingTransactions(); // the details page asks for the order
        fm.findFragmentById(R.id.fragment_layout).getView().findViewById(R.id.base_back).performClick();
        fm.executePendingTransactions(); // and is left before it comes
        settle();
    }
}
