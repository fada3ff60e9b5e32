/*
 * Covers stock query, stock movements, stock-in and stock-out bills and stock warnings for seed
 * shop 1, and holds fragment helpers the order and people tests share. Fragments sit inside child
 * fragment managers, so visible searches the tree through find and waits until a visible fragment
 * of the class appears. Lists load asynchronously, so checks wait on adapter counts, with v and
 * list reading a fragment's views. Switches animate and spinners may report a selection only after
 * layout. That is why tap and dialog idle the main looper for a second, and
 * clickWithDeviceSpinners sets Robolectric's spinner property for one click.
 */
package com.torberel.cashier.ui.manager;

import static com.torberel.cashier.AppTestSupport.*;
import static com.torberel.cashier.ui.manager.ManagerMenuTest.open;
import static com.torberel.cashier.ui.manager.ManagerMenuTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.Spinner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.suke.widget.SwitchButton;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.manager.goods.GoodsStockBean;
import com.torberel.cashier.mvp.model.manager.goods.StockBean;
import com.torberel.cashier.ui.activity.ManagerActivity;
import com.torberel.cashier.ui.fragment.manager.goods.GoodsStockFragment;
import com.torberel.cashier.ui.fragment.manager.goods.stock.*;
import com.torberel.cashier.utils.ArithUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import q.rorbin.verticaltablayout.VerticalTabLayout;

import java.time.Duration;
import java.util.List;

/** G8-G10, G12: stock query, movements, stock-in/out bills, warnings (seed shop 1). */
@RunWith(RobolectricTestRunner.class)
public class ManagerStockTest {

    /** Waits until a fragment of the class is visible in the activity, child fragments too. */
    public static <T extends Fragment> T visible(ManagerActivity m, Class<T> cls) {
        // An array holds the match because the waiting lambda can only write into an effectively
        // final variable.
        Fragment[] found = new Fragment[1];
        waitFor(() -> (found[0] = find(m.getSupportFragmentManager(), cls)) != null);
        return cls.cast(found[0]);
    }

    /** The stock-in or stock-out bill page, once its first page of bills has come. */
    static StockIncreaseBillFragment bills(ManagerActivity m) {
        StockIncreaseBillFragment bills = visible(m, StockIncreaseBillFragment.class);
        // A first row or the empty-content view means the first reply has come, so a page with no
        // bills also counts as loaded.
        waitFor(() -> count(list(bills)) > 0 || v(bills, R.id.layout_not_content).getVisibility() == View.VISIBLE);
        return bills;
    }

    static Fragment find(FragmentManager fm, Class<?> cls) {
        // Depth-first over visible fragments only: a hidden fragment and its children are skipped,
        // and the first match found is returned.
        for (Fragment f : fm.getFragments()) {
            if (!f.isVisible()) continue;
            if (cls.isInstance(f)) return f;
            Fragment child = find(f.getChildFragmentManager(), cls);
            if (child != null) return child;
        }
        return null;
    }

    static View v(Fragment f, int id) {
        // Throws NullPointerException when the fragment has no view yet.
        return f.getView().findViewById(id);
    }

    static RecyclerView list(Fragment f) {
        // Assumes the fragment's list has the id recyview.
        return (RecyclerView) v(f, R.id.recyview);
    }

    static void search(Fragment f, int field, String text, int button) {
        ((EditText) v(f, field)).setText(text);
        click(v(f, button));
    }

    /** The rows a list holds (the warning list shows an empty view as a row). */
    static int count(RecyclerView list) {
        // getItemCount would include that empty-view row; the data size does not.
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    @SuppressWarnings("unchecked")
    static boolean listed(RecyclerView list, String goods) {
        // Casts the data to StockBean, so it only suits lists of stock beans such as the warning
        // list.
        for (StockBean b : (List<StockBean>) ((BaseQuickAdapter) list.getAdapter()).getData())
            if (b.getGoods_name().equals(goods)) return true;
        return false;
    }

    @Test
    public void stockQuerySetsAnItemsWarningLevel() {
        ManagerActivity m = openManager();
        // Group 2, item 0 is stock query; more than one row means the full list has come before
        // the search narrows it.
        open(m, 2, 0);
        StockQueryFragment q = visible(m, StockQueryFragment.class);
        waitFor(() -> list(q).getAdapter().getItemCount() > 1);
        search(q, R.id.name_search, "薯片", R.id.btn_query);
        waitFor(() -> list(q).getAdapter().getItemCount() == 1);
        // 薯片's status starts as 关闭; switching its warning on with a level of 10 makes it 预警.
        assertEquals("关闭", text(row(list(q), 0, R.id.stock_status)));
        click(row(list(q), 0, R.id.btn_warnning));
        Dialog d = dialog();
        tap(d.findViewById(R.id.warn_switch));
        ((EditText) d.findViewById(R.id.ed_warn_count)).setText("10");
        click(d.findViewById(R.id.btn_confirm));
        waitFor(() -> !d.isShowing() && "预警".equals(text(row(list(q), 0, R.id.stock_status))));
    }

    @Test
    public void stockMovementsOfAnItemAndTheirDetails() {
        ManagerActivity m = openManager();
        open(m, 2, 0);
        StockQueryFragment q = visible(m, StockQueryFragment.class);
        waitFor(() -> list(q).getAdapter().getItemCount() > 0);
        // Searching 矿泉水 lets its bills button open the movements page with the item's barcode in
        // the remarks search.
        search(q, R.id.name_search, "矿泉水", R.id.btn_query);
        waitFor(() -> list(q).getAdapter().getItemCount() == 1);
        click(row(list(q), 0, R.id.btn_bill));
        StockBillFragment bills = visible(m, StockBillFragment.class);
        assertEquals("6901234567893", text(v(bills, R.id.remarks_search)));
        // Waits for the one movement row whose remarks begin with the item's name and ×.
        waitFor(() -> count(list(bills)) == 1 && text(row(list(bills), 0, R.id.bill_remarks)).startsWith("矿泉水 ×"));
        String no = text(row(list(bills), 0, R.id.bill_no));
        View open = row(list(bills), 0, R.id.btn_details);
        click(open);
        StockBillDetailsFragment first = visible(m, StockBillDetailsFragment.class);
        waitFor(() -> list(first).getAdapter().getItemCount() > 0);
        click(open); // a second tap replaces the shown details
        StockBillDetailsFragment details = visible(m, StockBillDetailsFragment.class);
        // A new details fragment replaces the first instead of reloading it.
        assertNotSame(first, details);
        waitFor(() -> list(details).getAdapter().getItemCount() > 0);
        assertEquals("库存编号:" + no, text(v(details, R.id.bil_no)));
        // Back removes the details fragment, so find no longer sees it.
        click(v(details, R.id.base_back));
        visible(m, StockBillFragment.class);
        assertNull(find(m.getSupportFragmentManager(), StockBillDetailsFragment.class));
    }

    @Test
    public void stockInBillIsCreatedWithASupplierAndShown() {
        ManagerActivity m = openManager();
        // Group 2, item 1 is the stock-in bill page; bills waits for its first page before create
        // is tapped.
        open(m, 2, 1);
        click(v(bills(m), R.id.btn_create));
        StockIncreaseCreateFragment form = visible(m, StockIncreaseCreateFragment.class);
        // Position 1 of the type and supplier spinners; typing 可乐 opens a popup whose first item
        // adds a row to the draft.
        pick(form, R.id.spinner_type, 1);
        pick(form, R.id.spinner_supplier, 1);
        ((EditText) v(form, R.id.search_goods)).setText("可乐");
        waitFor(() -> popup() != null && popup().isShowing());
        popup().performItemClick(0);
        ((EditText) row(list(form), 0, R.id.goods_sum)).setText("5");
        ((EditText) v(form, R.id.et_remarks)).setText("到货");
        click(v(form, R.id.btn_confirm));
        toast("新建入库成功");
        StockIncreaseBillFragment bills = visible(m, StockIncreaseBillFragment.class);
        waitFor(() -> list(bills).getAdapter().getItemCount() > 0 && "到货".equals(text(row(list(bills), 0, R.id.bill_remarks))));
        // 采购入库 is the type shown for type position 1.
        assertEquals("采购入库", text(row(list(bills), 0, R.id.bill_type)));
        // Kept so the test can tell when the reload after back has replaced the first row's
        // object.
        Object shown = ((BaseQuickAdapter) list(bills).getAdapter()).getData().get(0);
        click(row(list(bills), 0, R.id.btn_details));
        StockBillDetailsFragment details = visible(m, StockBillDetailsFragment.class);
        waitFor(() -> list(details).getAdapter().getItemCount() == 1);
        assertEquals("可乐", text(row(list(details), 0, R.id.goods_name)));
        assertEquals("5", text(row(list(details), 0, R.id.tv_stock_num)));
        click(v(details, R.id.base_back));
        // Back rebuilds the bill page, which reloads its list; the test ends once the new rows have come.
        assertEquals(bills, visible(m, StockIncreaseBillFragment.class));
        waitFor(() -> ((BaseQuickAdapter) list(bills).getAdapter()).getData().get(0) != shown);
    }

    /** Rows of a stock-in draft keep their own figures when the list binds them anew (an item added, one deleted). */
    @Test
    @SuppressWarnings("unchecked")
    public void stockInDraftRowsKeepTheirOwnFigures() {
        ManagerActivity m = openManager();
        open(m, 2, 1);
        click(v(bills(m), R.id.btn_create));
        StockIncreaseCreateFragment form = visible(m, StockIncreaseCreateFragment.class);
        // Three items get quantities 5, 6 and 7 in rows 0, 1 and 2.
        String[] goods = {"可乐", "薯片", "牙刷"};
        for (int i = 0; i < goods.length; i++) {
            ((EditText) v(form, R.id.search_goods)).setText(goods[i]);
            waitFor(() -> popup() != null && popup().isShowing());
            popup().performItemClick(0);
            ((EditText) row(list(form), i, R.id.goods_sum)).setText("" + (5 + i));
        }
        List<GoodsStockBean.SearchBean> draft = ((BaseQuickAdapter) list(form).getAdapter()).getData();
        // Price and sale price of the second item, which becomes row 0 once the first is deleted.
        String price = draft.get(1).getPrice(), salePrice = draft.get(1).getSale_price();
        // Deleting row 0 moves 薯片 up; its row must show quantity 6 and subtotal 6 × price, not
        // figures left from the deleted row.
        click(row(list(form), 0, R.id.btn_del));
        assertEquals("6", text(row(list(form), 0, R.id.goods_sum)));
        assertEquals(ArithUtil.mul(6, Double.parseDouble(price)) + "", text(row(list(form), 0, R.id.goods_subtotal)));
        ((EditText) row(list(form), 1, R.id.goods_sum)).setText("9");
        // Setting row 1 to 9 must change only that row's bean; row 0 keeps 6, its price and its
        // sale price.
        assertEquals("6", draft.get(0).getSum());
        assertEquals(price, draft.get(0).getPrice());
        assertEquals(salePrice, draft.get(0).getSale_price());
    }

    /** Taps a view with spinners that work as on a device: setSelection reaches the listener only after layout. */
    static void clickWithDeviceSpinners(View view) {
        // Cleared in finally, so later clicks use the default spinner mode even if the click
        // throws.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            click(view);
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    /** Picks 入库 (the seed has only sales, 出库), queries, then resets: the list shows the sales again. */
    static void resetClearsBillType(Fragment page) {
        waitFor(() -> count(list(page)) > 0);
        // Bill type position 1 has no bills in the seed, so the query empties the list.
        pick(page, R.id.spinner_billtype, 1);
        click(v(page, R.id.btn_query));
        waitFor(() -> count(list(page)) == 0);
        // Reset runs with device spinner behaviour, where the spinner's listener fires after
        // layout; the list must still fill again.
        clickWithDeviceSpinners(v(page, R.id.btn_reset));
        waitFor(() -> count(list(page)) > 0);
    }

    @Test
    public void billTypeIsResetAndBillPageLeftBeforeItsList() {
        ManagerActivity m = openManager();
        open(m, 2, 0);
        ((TabLayout) v(visible(m, GoodsStockFragment.class), R.id.stock_tab)).getTabAt(1).select();
        // Tab 1 of the stock page holds the movements list.
        resetClearsBillType(visible(m, StockBillFragment.class));
        StockIncreaseFragment any = new StockIncreaseFragment(); // a bill page without a type lists both kinds
        Bundle args = new Bundle();
        args.putInt("type", 0);
        any.setArguments(args);
        // Committed now so bills finds the page at once, with type 0 in its arguments.
        m.getSupportFragmentManager().beginTransaction().add(R.id.manager_content, any).commitNow();
        resetClearsBillType(bills(m));
        ((VerticalTabLayout) m.findViewById(R.id.menu_tablayout)).getTabAt(1).performClick();
        // executePendingTransactions instead of settle, so the stock-in page's request is still
        // pending when create is tapped.
        m.getSupportFragmentManager().executePendingTransactions();
        FragmentManager in = shown(m).getChildFragmentManager();
        in.executePendingTransactions(); // the stock-in page asks for its bills
        v(in.findFragmentById(R.id.stock_content), R.id.btn_create).performClick();
        in.executePendingTransactions(); // and is left for the form before they come
        settle();
    }

    /** Stock-in needs a way, a supplier and goods; stock-out needs no supplier. */
    @Test
    public void stockBillsRefuseMissingFields() {
        ManagerActivity m = openManager();
        open(m, 2, 1);
        click(v(bills(m), R.id.btn_create));
        StockIncreaseCreateFragment in = visible(m, StockIncreaseCreateFragment.class);
        // Each missing field is named in turn: way, then supplier, then goods.
        click(v(in, R.id.btn_confirm));
        toast("请选择入库方式");
        pick(in, R.id.spinner_type, 1);
        click(v(in, R.id.btn_confirm));
        toast("请选择供应商");
        pick(in, R.id.spinner_supplier, 1);
        click(v(in, R.id.btn_confirm));
        toast("请选择库存商品");
        open(m, 2, 2);
        click(v(bills(m), R.id.btn_create));
        StockIncreaseCreateFragment out = visible(m, StockIncreaseCreateFragment.class);
        // The stock-out form hides the supplier row.
        assertEquals(View.GONE, v(out, R.id.supplier_layout).getVisibility());
        pick(out, R.id.spinner_type, 2);
        // Cleared so the check below cannot pass on the same message left from the stock-in form.
        ShadowToast.reset();
        click(v(out, R.id.btn_confirm));
        toast("请选择库存商品");
    }

    /** A tap flips the switch once its animation has run. */
    static void tap(View view) {
        SwitchButton s = (SwitchButton) view;
        boolean was = s.isChecked();
        s.toggle();
        // One second of looper time lets the animation end before the state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(!was, s.isChecked());
    }

    /** The dialog just opened, once its switch has settled (setChecked animates). */
    static Dialog dialog() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ShadowDialog.getLatestDialog();
    }

    static ListPopupWindow popup() {
        // The latest list popup the app has shown, or null if there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
    }

    static void pick(Fragment f, int spinner, int position) {
        Spinner s = (Spinner) v(f, spinner);
        // Waits until the adapter holds the position, since spinner items may load late.
        waitFor(() -> s.getAdapter().getCount() > position);
        s.setSelection(position);
        waitFor(() -> true);
    }

    @Test
    public void stockWarningsFollowShopAndItemLevels() {
        ManagerActivity m = openManager();
        // Group 2, item 4 is warnings; at the shop level of 10, 牙刷 is listed and 纸巾 is not.
        open(m, 2, 4);
        StockWarningFragment w = visible(m, StockWarningFragment.class);
        waitFor(() -> listed(list(w), "牙刷") && "10".equals(text(v(w, R.id.tv_warn))));
        assertFalse(listed(list(w), "纸巾"));
        pick(w, R.id.spinner_cate1, 1); // 饮料: no drink is low
        click(v(w, R.id.btn_query));
        waitFor(() -> !listed(list(w), "牙刷"));
        // Reset must drop the category filter so 牙刷 comes back.
        clickWithDeviceSpinners(v(w, R.id.btn_reset));
        waitFor(() -> listed(list(w), "牙刷"));
        // With the switch flipped, the shop level is raised to 60, and a query with an empty name
        // then brings in 纸巾.
        tap(v(w, R.id.warn_switch));
        click(v(w, R.id.tv_warn));
        Dialog level = dialog();
        ((EditText) level.findViewById(R.id.ed_view)).setText("60");
        click(level.findViewById(R.id.btn_confirm));
        toast("设置成功");
        search(w, R.id.name_search, "", R.id.btn_query);
        waitFor(() -> listed(list(w), "纸巾"));
        search(w, R.id.name_search, "牙刷", R.id.btn_query);
        waitFor(() -> count(list(w)) == 1);
        // 牙刷's own minimum of 5 shows in its row and its dialog; lowering it to 2 takes it off the
        // filtered list.
        assertEquals("5", text(row(list(w), 0, R.id.tv_stock_min)));
        click(row(list(w), 0, R.id.btn_warn));
        Dialog item = dialog();
        assertEquals("5", text(item.findViewById(R.id.ed_warn_count)));
        ((EditText) item.findViewById(R.id.ed_warn_count)).setText("2");
        click(item.findViewById(R.id.btn_confirm));
        waitFor(() -> !item.isShowing() && count(list(w)) == 0);
    }

    @Test
    public void warningLevelsRefuseEmptyInput() {
        ManagerActivity m = openManager();
        open(m, 2, 4);
        StockWarningFragment w = visible(m, StockWarningFragment.class);
        // A listed row is needed for the item dialog later.
        waitFor(() -> count(list(w)) > 0);
        click(v(w, R.id.tv_warn));
        Dialog level = dialog();
        ((EditText) level.findViewById(R.id.ed_view)).setText("");
        click(level.findViewById(R.id.btn_confirm));
        toast("请输入预警库存");
        assertTrue(level.isShowing());
        level.dismiss();
        click(row(list(w), 0, R.id.btn_warn));
        Dialog item = dialog();
        ((EditText) item.findViewById(R.id.ed_warn_count)).setText("");
        click(item.findViewById(R.id.btn_confirm));
        toast("请输入库存预警值");
        assertTrue(item.isShowing());
    }
}
