/*
 * Drives the supplier and bookkeeper screens of seed shop 1 through their lists, search boxes, and
 * create, edit and delete dialogs. Both screens load their lists asynchronously, so every check
 * uses waitFor on the rows that texts reads instead of asserting at once. The helpers v, list,
 * search, dialog and visible come from ManagerStockTest, while fill here pairs view ids with text.
 * One test closes the back office while the supplier list is still loading, and has no assertion.
 */
package com.torberel.cashier.ui.manager;

import static com.torberel.cashier.AppTestSupport.*;
import static com.torberel.cashier.ui.manager.ManagerMenuTest.open;
import static com.torberel.cashier.ui.manager.ManagerStockTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.torberel.cashier.R;
import com.torberel.cashier.ui.activity.ManagerActivity;
import com.torberel.cashier.ui.fragment.manager.goods.SupplierManagerFragment;
import com.torberel.cashier.ui.fragment.manager.order.BookkeeperFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import q.rorbin.verticaltablayout.VerticalTabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** G13 suppliers and G14 bookkeepers (creditors) of seed shop 1. */
@RunWith(RobolectricTestRunner.class)
public class ManagerPeopleTest {

    /** The texts of one column in the list's laid-out rows. */
    static List<String> texts(RecyclerView list, int id) {
        // Reads the RecyclerView's child views, so only laid-out rows count, in on-screen order;
        // rows scrolled away are missing.
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) l.add(text(list.getChildAt(i).findViewById(id)));
        return l;
    }

    /** Fills the dialog's fields: id, text, id, text... */
    static void fill(Dialog d, Object... fields) {
        // Arguments alternate id and text; an odd count makes fields[i + 1] throw
        // ArrayIndexOutOfBoundsException, and a view that is not an EditText throws
        // ClassCastException.
        for (int i = 0; i < fields.length; i += 2) ((EditText) d.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
    }

    @Test
    public void suppliersAreListedAndCreated() {
        ManagerActivity m = openManager();
        // Group 1, item 3 is the supplier screen; the seed supplier 某某批发 shows the first list has
        // come.
        open(m, 1, 3);
        SupplierManagerFragment f = visible(m, SupplierManagerFragment.class);
        waitFor(() -> texts(list(f), R.id.tv_name).contains("某某批发"));
        click(v(f, R.id.btn_create_supplier));
        Dialog d = dialog();
        fill(d, R.id.tv_name, "鲜果批发", R.id.tv_contacts, "赵六", R.id.tv_mobile, "13600000002", R.id.tv_addr, "果蔬市场B区", R.id.tv_remarks, "水果");
        click(d.findViewById(R.id.btn_confirm));
        // The dialog closes only after a save, and the list then reloads with the new supplier.
        waitFor(() -> !d.isShowing() && texts(list(f), R.id.tv_name).contains("鲜果批发"));
        // Searching by the new mobile number narrows the list to one row; reset brings back both
        // suppliers.
        search(f, R.id.mobile_search, "13600000002", R.id.btn_query);
        waitFor(() -> texts(list(f), R.id.tv_name).equals(Collections.singletonList("鲜果批发")));
        click(v(f, R.id.btn_reset));
        waitFor(() -> texts(list(f), R.id.tv_name).contains("某某批发") && texts(list(f), R.id.tv_name).contains("鲜果批发"));
    }

    @Test
    public void suppliersLeftBeforeTheyCome() {
        chooseFirstShop(login(MANAGER, PASSWORD));
        // Builds the activity by hand to keep its ActivityController, so the activity can be
        // paused, stopped and destroyed.
        ActivityController<ManagerActivity> m = Robolectric.buildActivity(ManagerActivity.class).setup();
        open(m.get(), 1, 0);
        settle();
        ((VerticalTabLayout) m.get().findViewById(R.id.menu_tablayout)).getTabAt(3).performClick();
        // performClick and executePendingTransactions start the supplier page without settling, so
        // its list request is still pending.
        m.get().getSupportFragmentManager().executePendingTransactions(); // the supplier page asks for its list
        m.get().findViewById(R.id.btn_switch).performClick();
        // Settling after destroy lets the pending reply arrive with the activity gone.
        m.pause().stop().destroy(); // and the back office closes before it comes
        settle();
    }

    @Test
    public void bookkeepersAreSearchedCreatedEditedAndDeleted() {
        ManagerActivity m = openManager();
        // Group 3, item 1 is the bookkeeper screen; the seed bookkeeper 李经理 marks the loaded list.
        open(m, 3, 1);
        BookkeeperFragment f = visible(m, BookkeeperFragment.class);
        waitFor(() -> texts(list(f), R.id.bookkeeper_name).contains("李经理"));
        click(v(f, R.id.btn_create));
        Dialog d = dialog();
        fill(d, R.id.tv_name, "王会计", R.id.tv_mobile, "13700000002");
        click(d.findViewById(R.id.btn_confirm));
        waitFor(() -> !d.isShowing() && texts(list(f), R.id.bookkeeper_name).contains("王会计"));
        search(f, R.id.name_search, "王会计", R.id.btn_query);
        waitFor(() -> texts(list(f), R.id.bookkeeper_name).equals(Collections.singletonList("王会计")));
        // The edit dialog starts with the saved mobile, and only the name is changed.
        click(row(list(f), 0, R.id.btn_edit));
        Dialog e = dialog();
        assertEquals("13700000002", text(e.findViewById(R.id.tv_mobile)));
        fill(e, R.id.tv_name, "王会计二");
        click(e.findViewById(R.id.btn_confirm));
        waitFor(() -> !e.isShowing() && texts(list(f), R.id.bookkeeper_name).equals(Collections.singletonList("王会计二")));
        // With the name search still applied, deleting the row empties the list; reset then shows
        // only the seed bookkeeper.
        click(row(list(f), 0, R.id.btn_del));
        click(dialog().findViewById(R.id.msg_confirm));
        waitFor(() -> list(f).getAdapter().getItemCount() == 0);
        click(v(f, R.id.btn_reset));
        waitFor(() -> texts(list(f), R.id.bookkeeper_name).equals(Collections.singletonList("李经理")));
    }

    /** Each form names its first empty field and stays open. */
    @Test
    public void supplierAndBookkeeperFormsRefuseEmptyFields() {
        ManagerActivity m = openManager();
        open(m, 1, 3);
        click(v(visible(m, SupplierManagerFragment.class), R.id.btn_create_supplier));
        Dialog s = dialog();
        click(s.findViewById(R.id.btn_confirm));
        // An empty form names its first field; once all fields but remarks are filled, the message
        // moves to remarks.
        toast("请输入供应商名称");
        fill(s, R.id.tv_name, "甲", R.id.tv_contacts, "乙", R.id.tv_mobile, "13600000003", R.id.tv_addr, "丙");
        click(s.findViewById(R.id.btn_confirm));
        toast("请输入备注");
        assertTrue(s.isShowing());
        // Dismissed so the bookkeeper dialog opened next is the latest one.
        s.dismiss();
        open(m, 3, 1);
        click(v(visible(m, BookkeeperFragment.class), R.id.btn_create));
        Dialog b = dialog();
        click(b.findViewById(R.id.btn_confirm));
        toast("请输入签单人姓名");
        fill(b, R.id.tv_name, "丁");
        click(b.findViewById(R.id.btn_confirm));
        toast("请输入签单人手机号");
        assertTrue(b.isShowing());
    }
}
