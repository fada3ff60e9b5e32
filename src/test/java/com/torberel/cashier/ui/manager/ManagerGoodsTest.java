/*
 * Exercises the back office's goods list, goods form and stock adjustment end to end. Tests create
 * goods through the server API, drive the screens with clicks, and check both the list adapter and
 * server replies. The helpers v, goods, names, tab and search all read the fragment shown at the
 * time, and goods settles first so a pending reload has landed. Goods from addGoods are not on
 * sale, so tests switch to tab 1 before looking for them. openGoodsList waits for the seed item 可乐
 * on the first tab, and a per-test name prefix keeps each test's goods apart in searches.
 */
package com.torberel.cashier.ui.manager;

import static com.torberel.cashier.AppTestSupport.*;
import static com.torberel.cashier.ui.manager.ManagerMenuTest.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.widget.SwitchButton;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.goods.GoodsBean;
import com.torberel.cashier.mvp.model.manager.goods.GoodsCateBean;
import com.torberel.cashier.ui.activity.ManagerActivity;
import com.torberel.cashier.ui.adapter.manager.MGoodsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** G2–G5: the back office's goods list, goods form and stock adjustment, on goods each test makes in the warehouse. */
@RunWith(RobolectricTestRunner.class)
public class ManagerGoodsTest {
    /**
     * Set by openGoodsList or openManager before any helper is used.
     */
    ManagerActivity m;

    <T extends View> T v(int id) {
        // The generic return lets callers assign to the view type they need; a wrong type fails
        // with ClassCastException at the call.
        return shown(m).getView().findViewById(id);
    }

    List<GoodsBean> goods() {
        settle();
        // Reads the adapter's data, not laid-out rows, so items scrolled off screen count too.
        return ((MGoodsAdapter) ((RecyclerView) v(R.id.goods_recy)).getAdapter()).getData();
    }

    List<String> names() {
        List<String> l = new ArrayList<>();
        for (GoodsBean g : goods()) l.add(g.getGoodsName());
        return l;
    }

    void tab(int position) {
        ((TabLayout) v(R.id.mgoods_list_tab)).getTabAt(position).select();
        settle();
    }

    void search(String text, String... expected) {
        ((EditText) v(R.id.mgoods_search)).setText(text);
        click(v(R.id.btn_search));
        // The expected names must equal the whole list in order, so passing no names asserts that
        // nothing is found.
        assertEquals(Arrays.asList(expected), names());
    }

    /** Confirms the dialog a delete/restore button opened, and waits for the list to reload. */
    void confirm(String toast) {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.msg_confirm));
        settle();
        // Read after settle, so the toast checked is the one for this request.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    void selectAll() {
        CheckBox all = v(R.id.all_checkbox);
        // Unticks first when already ticked, so the last click always leaves every row selected.
        if (all.isChecked()) click(all);
        click(all);
    }

    /** Makes a goods item in the warehouse (not on sale) through the server. */
    static void addGoods(String name, String stock) throws Exception {
        // isSale 0 stores the item in the warehouse, and stock sets its initial stock.
        api("goods/add", "goodsName", name, "shopPrice", "5", "marketPrice", "6", "purchasePrice", "3",
                "initStock", stock, "isSale", "0", "goodsUnit", "个", "weight", "1");
    }

    ManagerActivity openGoodsList() {
        m = openManager();
        open(m, 1, 0);
        // Waits for the seed item 可乐 so the first page has loaded before a test reads the list.
        waitFor(() -> names().contains("可乐"));
        return m;
    }

    @Test
    public void goodsListFiltersSearchesRecyclesRestoresAndDeletes() throws Exception {
        openGoodsList();
        Spinner category = v(R.id.spinner_type);
        // Position 2 is the seed category 零食; selecting it reloads the list with only that
        // category.
        assertEquals("零食", category.getItemAtPosition(2).toString());
        category.setSelection(2);
        assertFalse(names().contains("可乐"));
        for (GoodsBean g : goods()) assertEquals("零食", g.getCat1Name());
        // The search narrows within the category filter, and reset clears both filter and search.
        search("薯", "薯片");
        click(v(R.id.btn_rest));
        assertTrue(names().contains("可乐"));

        addGoods("G2甲", "1");
        addGoods("G2乙", "1");
        tab(1);
        search("G2", "G2甲", "G2乙");
        search("G2甲", "G2甲");
        // Deleting on the warehouse tab moves G2甲 out of it; after selectAll the batch delete does
        // the same for G2乙.
        click(row(v(R.id.goods_recy), 0, R.id.btn_del));
        confirm("商品删除成功");
        search("G2", "G2乙");
        selectAll();
        click(v(R.id.btn_del_all));
        confirm("商品删除成功");
        search("G2");
        // Tab 2 shows both deleted items; restoring row 0 (G2甲) and wiping G2乙 leaves only G2甲,
        // back on the warehouse tab.
        tab(2);
        search("G2", "G2甲", "G2乙");
        click(row(v(R.id.goods_recy), 0, R.id.btn_recovery));
        confirm("商品恢复成功");
        search("G2", "G2乙");
        selectAll();
        click(v(R.id.btn_del_thoroughly));
        confirm("商品彻底删除成功");
        search("G2");
        tab(1);
        search("G2", "G2甲");
    }

    /** A ticked row's view reused for the next goods item (as in scrolling) leaves the tick with its own item. */
    @Test
    public void tickStaysWithItsGoodsWhenTheRowIsReused() {
        openGoodsList();
        RecyclerView list = v(R.id.goods_recy);
        // Ticks row 0, then binds row 0's holder to item 1 as a recycled view would; the tick must
        // stay on item 0's bean and not copy to item 1.
        click(row(list, 0, R.id.mgoods_checkbox));
        ((BaseQuickAdapter) list.getAdapter()).onBindViewHolder((BaseViewHolder) list.findViewHolderForAdapterPosition(0), 1);
        assertTrue(goods().get(0).isIs_sel());
        assertFalse(goods().get(1).isIs_sel());
    }

    @Test
    public void fullPageIsListedOnceAfterACategoryIsReset() throws Exception {
        openGoodsList();
        // Twenty warehouse items fill one page, so the warehouse tab shows exactly 20 rows.
        for (int i = 0; i < 20; i++) addGoods("G6品" + i, "1");
        tab(1);
        assertEquals(20, goods().size()); // a full page of the warehouse
        ((Spinner) v(R.id.spinner_type)).setSelection(2);
        assertFalse(names().contains("G6品0"));
        // After reset the list must hold one page of 20 again, not extra rows added to the old
        // ones.
        click(v(R.id.btn_rest));
        assertEquals(20, goods().size());
    }

    /** G3: an edit saves the new fields and keeps the item's categories, which the form shows. */
    @Test
    public void editGoodsSavesAndReturnsToList() throws Exception {
        openGoodsList();
        search("苏打", "苏打饼干");
        click(row(v(R.id.goods_recy), 0, R.id.btn_edit));
        settle();
        EditText name = v(R.id.ed_name);
        assertEquals("苏打饼干", name.getText().toString());
        Spinner level1 = v(R.id.level1_spinner), level2 = v(R.id.level2_spinner);
        assertEquals("零食", level1.getSelectedItem().toString());
        assertEquals("饼干", level2.getSelectedItem().toString());
        // Kept so the saved detail can be checked to still hold this child category.
        int biscuit = ((GoodsCateBean.ChildBean) level2.getSelectedItem()).getCatId();
        name.setText("G3新");
        ((EditText) v(R.id.ed_shop_price)).setText("9.90");
        click(v(R.id.btn_save));
        settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        search("G3新", "G3新");
        assertEquals("9.90", goods().get(0).getShopPrice());
        // The server's detail must carry the same second-level id the form showed.
        assertTrue(api("goods/getGoodsDetail", "id", "" + goods().get(0).getGoodsId()).contains("\"shopCatId2\":" + biscuit));
    }

    @Test
    public void createGoodsChecksFieldsAndStoresIt() throws Exception {
        m = openManager();
        open(m, 1, 1);
        settle();
        Spinner level1 = v(R.id.level1_spinner), level2 = v(R.id.level2_spinner);
        // Saving an empty form stops at the first check, the goods name.
        click(v(R.id.btn_save));
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        // Each field id pairs with the value at the same index.
        int[] ids = {R.id.ed_name, R.id.ed_unit, R.id.ed_market_price, R.id.ed_shop_price, R.id.ed_weight, R.id.et_purchase_price, R.id.ed_stock_number};
        String[] values = {"G4新品", "包", "8", "7.5", "0.2", "4", "7"};
        for (int i = 0; i < ids.length; i++) ((EditText) v(ids[i])).setText(values[i]);
        ((SwitchButton) v(R.id.show_switch)).toggle();
        assertEquals("零食", level1.getItemAtPosition(2).toString());
        // Picking 零食 loads its children into the second spinner, so settle must run before child
        // 1, 饼干, can be selected.
        level1.setSelection(2);
        settle();
        level2.setSelection(1);
        settle();
        assertEquals("饼干", level2.getSelectedItem().toString());
        int child = ((GoodsCateBean.ChildBean) level2.getSelectedItem()).getCatId();
        click(v(R.id.btn_save));
        settle();
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        // A successful add clears the form.
        assertEquals("", ((EditText) v(R.id.ed_name)).getText().toString());

        // The new item is found on the warehouse tab under 零食, with the stock 7 typed into
        // ed_stock_number.
        open(m, 1, 0);
        tab(1);
        search("G4新品", "G4新品");
        GoodsBean g = goods().get(0);
        assertEquals("零食", g.getCat1Name());
        assertEquals(7, g.getGoodsStock());
        assertTrue(api("goods/getGoodsDetail", "id", "" + g.getGoodsId()).contains("\"shopCatId2\":" + child));
    }

    @Test
    public void stockAdjustNeedsAmountAndChangesStock() throws Exception {
        openGoodsList();
        // Starts with a stock of 5.
        addGoods("G5品", "5");
        tab(1);
        search("G5品", "G5品");
        click(row(v(R.id.goods_recy), 0, R.id.btn_sum));
        settle();
        Dialog d = ShadowDialog.getLatestDialog();
        // Confirming before any amount is entered gives the empty-amount toast.
        click(d.findViewById(R.id.btn_confirm));
        assertEquals("修改库存不能为空", ShadowToast.getTextOfLatestToast());
        // goods_add on the dialog's first row, then an amount of 3; after saving, the stock is 5 +
        // 3 = 8.
        click(row(d.findViewById(R.id.recy), 0, R.id.goods_add));
        ((EditText) row(d.findViewById(R.id.recy), 0, R.id.et_stock)).setText("3");
        click(d.findViewById(R.id.btn_confirm));
        settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
        assertEquals(8, goods().get(0).getGoodsStock());
    }
}
