package com.torberel.cashier.ui.manager;

import static com.torberel.cashier.AppTestSupport.*;
import static org.junit.Assert.*;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.torberel.cashier.R;
import com.torberel.cashier.ui.activity.ManagerActivity;
import com.torberel.cashier.ui.fragment.WebFragment;
import com.torberel.cashier.ui.fragment.manager.MSummaryFragment;
import com.torberel.cashier.ui.fragment.manager.goods.GoodsManagerFragment;
import com.torberel.cashier.ui.fragment.manager.goods.GoodsTypeFragment;
import com.torberel.cashier.ui.fragment.manager.goods.stock.StockIncreaseFragment;
import com.torberel.cashier.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import q.rorbin.verticaltablayout.VerticalTabLayout;

@RunWith(RobolectricTestRunner.class)
public class ManagerMenuTest {
    /** The fragment ManagerActivity shows in its content area. */
    public static Fragment shown(ManagerActivity m) {
        for (Fragment f : m.getSupportFragmentManager().getFragments())
            if (f.getId() == R.id.manager_content && f.isAdded() && !f.isHidden()) return f;
        return null;
    }

    /** Picks a menu group, then one of its items, as a user does; returns the fragment shown. */
    public static Fragment open(ManagerActivity m, int group, int item) {
        VerticalTabLayout groups = m.findViewById(R.id.main_menu_tablayout);
        waitFor(() -> groups.getTabAt(group) != null);
        click(groups.getTabAt(group));
        click(((VerticalTabLayout) m.findViewById(R.id.menu_tablayout)).getTabAt(item));
        return shown(m);
    }

    /** A call to the stand-in server as the logged-in user (setting up or checking its store); returns the body. */
    public static String api(String path, String... params) throws java.io.IOException {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder()
                .add("token", SPUtil.getInstance().getString("token")).add("shopid", SPUtil.getInstance().getString("shopid"));
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        return new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("https://api.cashier.example/api/retail/" + path).post(form.build()).build()).execute().body().string();
    }

    @Test
    public void menuIdsPickNativeScreensCreatedOnce() {
        ManagerActivity m = openManager();
        VerticalTabLayout groups = m.findViewById(R.id.main_menu_tablayout);
        VerticalTabLayout items = m.findViewById(R.id.menu_tablayout);
        waitFor(() -> shown(m) instanceof MSummaryFragment); // G16: the summary opens first
        assertNotNull(groups.getTabAt(3));
        assertEquals(View.GONE, items.getVisibility());
        click(groups.getTabAt(1));
        Fragment goods = shown(m);
        assertTrue(goods instanceof GoodsManagerFragment);
        assertEquals(View.VISIBLE, items.getVisibility());
        click(groups.getTabAt(4)); // 会员管理 has no items: the goods items stay and still open
        click(items.getTabAt(2));
        assertTrue(shown(m) instanceof GoodsTypeFragment);
        click(items.getTabAt(0));
        assertSame(goods, shown(m));
        click(groups.getTabAt(2));
        click(items.getTabAt(2));
        assertTrue(shown(m) instanceof StockIncreaseFragment);
        assertEquals(2, shown(m).getArguments().getInt("type"));
        click(items.getTabAt(3)); // G11: the stock count page shows its title
        assertEquals("库存盘点", text(shown(m).getView().findViewById(R.id.base_title)));
    }

    /** A menu item with no native screen: its page in a WebFragment, as ManagerActivity adds it. */
    static WebFragment addWebPage(FragmentManager fm) {
        WebFragment page = new WebFragment();
        Bundle args = new Bundle();
        args.putString("url", "https://api.cashier.example/admin/goods");
        page.setArguments(args);
        fm.beginTransaction().add(R.id.manager_content, page).commitNow();
        return page;
    }

    @Test
    public void webPageLoadsImagesAndIsLeftBeforeItsToken() {
        ManagerActivity m = openManager();
        FragmentManager fm = m.getSupportFragmentManager();
        ViewGroup layout = addWebPage(fm).getView().findViewById(R.id.layout);
        waitFor(() -> layout.getChildCount() > 0);
        assertFalse(((WebView) layout.getChildAt(0)).getSettings().getBlockNetworkImage());
        fm.beginTransaction().remove(addWebPage(fm)).commitNow(); // the next page asks for a token and is left at once
        settle();
    }
}
