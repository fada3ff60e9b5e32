/*
 * Drives the back office's category screen and the goods form's quick-add button with clicks, and
 * reads results from the category adapter and the server. Each test opens the manager and picks a
 * menu item with open before using v, pos and row. Those helpers all read whichever fragment is
 * shown now, so they only find the right views once that screen is up. fill always works on the
 * latest dialog, so it must follow straight after the click that opened it. api posts to the same
 * backend the app uses, so the tests can check what the server stored.
 */
package com.torberel.cashier.ui.manager;

import static com.torberel.cashier.AppTestSupport.*;
import static com.torberel.cashier.ui.manager.ManagerMenuTest.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.manager.goods.GoodsCateBean;
import com.torberel.cashier.ui.activity.ManagerActivity;
import com.torberel.cashier.ui.adapter.GoodsCateAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** G6 the category screen and G7 the goods form's quick category. */
@RunWith(RobolectricTestRunner.class)
public class ManagerCategoryTest {
    /**
     * Set by each test before any helper runs; v reads the shown fragment through it.
     */
    ManagerActivity m;
    /**
     * The category list that pos and row read; it must be assigned after the category screen is
     * open.
     */
    RecyclerView list;

    /**
     * Looks in the fragment shown at the time of the call, so after a screen change it finds the
     * new screen's views.
     */
    View v(int id) {
        return shown(m).getView().findViewById(id);
    }

    /** The list row of a category or child category by name, -1 if not shown. */
    int pos(String name) {
        // Settles first so a reload pending after an add, rename or delete is in the adapter
        // before rows are matched.
        settle();
        // Matches each row's toString, so parents and children are found by one search; the first
        // matching index is returned, so names should be unique in the list.
        for (int i = 0; i < ((GoodsCateAdapter) list.getAdapter()).getData().size(); i++)
            if (((GoodsCateAdapter) list.getAdapter()).getData().get(i).toString().equals(name)) return i;
        return -1;
    }

    View row(String name, int id) {
        // Passes -1 on to the shared row helper when the name is not listed.
        return com.torberel.cashier.AppTestSupport.row(list, pos(name), id);
    }

    /** Types into the dialog the last click opened and confirms it. */
    Dialog fill(String name) {
        // Takes the most recent dialog; with an empty name that dialog stays open, which callers
        // check through the returned dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.tv_name)).setText(name);
        click(d.findViewById(R.id.btn_confirm));
        // Lets the save request and the list reload finish before the caller reads the list.
        settle();
        return d;
    }

    @Test
    public void categoriesExpandAddEditHideAndDelete() throws Exception {
        m = openManager();
        // Group 1, item 2 is the screen the menu test sees as GoodsTypeFragment.
        open(m, 1, 2);
        list = (RecyclerView) v(R.id.recyview);
        assertTrue(pos("饮料") >= 0);
        // Expanding puts each child right under its parent, so the seed child 碳酸饮料 lands one row
        // after 饮料, and the button label switches to 全部关闭.
        click(v(R.id.btn_open_all_ly));
        assertEquals(pos("饮料") + 1, pos("碳酸饮料"));
        assertEquals("全部关闭", ((TextView) v(R.id.btn_open_all)).getText().toString());
        // A second click collapses again and removes child rows from the adapter data, so pos
        // gives -1.
        click(v(R.id.btn_open_all_ly));
        assertEquals(-1, pos("碳酸饮料"));

        // An empty name keeps the dialog open with a toast; a real name closes it and adds the
        // category.
        click(v(R.id.btn_add_cate));
        assertTrue(fill("").isShowing());
        assertEquals("请输入分类名称", ShadowToast.getTextOfLatestToast());
        assertFalse(fill("G6类").isShowing());
        // cate_create on a parent row adds a child, and the parent's label then carries the child
        // count in brackets, as in G6类(1).
        click(row("G6类", R.id.cate_create));
        fill("G6子");
        assertEquals("G6类(1)", ((TextView) row("G6类", R.id.tv_cate_name)).getText().toString());
        // The edit dialog starts with the current name; after the rename no row keeps the old
        // name.
        click(row("G6类", R.id.cate_edit));
        assertEquals("G6类", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name)).getText().toString());
        fill("G6改");
        assertEquals(-1, pos("G6类"));

        // Hiding sets isShow to 0 on the bean, relabels the button with the display string, and
        // the category no longer comes back from category/categoryList.
        click(row("G6改", R.id.cate_hide));
        assertEquals(0, ((GoodsCateBean) ((GoodsCateAdapter) list.getAdapter()).getData().get(pos("G6改"))).getIsShow());
        assertEquals(m.getString(R.string.display), ((TextView) row("G6改", R.id.cate_hide)).getText().toString());
        assertFalse(api("category/categoryList").contains("G6改"));

        // Tapping the parent's name lists its children so the child row can be found.
        click(row("G6改", R.id.tv_cate_name));
        // Toggles the child off, then on; the regex looks for isShow right after the child's name
        // within one object, and \D stops 0 from matching a longer number such as 01.
        for (String shown : new String[]{"0", "1"}) {
            click(row("G6子", R.id.child_cate_hide));
            settle();
            assertTrue(api("shopcats/cateList").matches("(?s).*\"G6子\"[^}]*\"isShow\":" + shown + "\\D.*"));
        }
        // Deleting the only child needs a confirm, and the parent's count then drops to 0.
        click(row("G6子", R.id.child_cate_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.msg_confirm));
        assertEquals(-1, pos("G6子"));
        assertEquals("G6改(0)", ((TextView) row("G6改", R.id.tv_cate_name)).getText().toString());
        click(row("G6改", R.id.cate_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.msg_confirm));
        assertEquals(-1, pos("G6改"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsFormQuickAddsCategory() throws Exception {
        m = openManager();
        // Group 1, item 1 is the goods form, whose btn_add_level adds a first-level category
        // without leaving the form.
        open(m, 1, 1);
        settle();
        click(v(R.id.btn_add_level));
        assertTrue(fill("").isShowing());
        assertEquals("请输入分类名称", ShadowToast.getTextOfLatestToast());
        assertFalse(fill("G7类").isShowing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The new category must appear among the first-level spinner's items, matched by toString.
        Spinner level1 = (Spinner) v(R.id.level1_spinner);
        GoodsCateBean added = null;
        for (int i = 0; i < level1.getCount(); i++)
            if (level1.getItemAtPosition(i).toString().equals("G7类")) added = (GoodsCateBean) level1.getItemAtPosition(i);
        assertNotNull(added);
    }
}
