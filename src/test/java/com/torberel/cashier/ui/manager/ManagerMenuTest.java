package com.torberel.cashier.ui.manager;

import static com.torberel.cashier.AppTestSupport.*;
import static org.junit.Assert.*;

import android.support.v4.app.Fragment;
import android.view.View;

import com.torberel.cashier.R;
import com.torberel.cashier.ui.activity.ManagerActivity;
import com.torberel.cashier.ui.fragment.manager.MSummaryFragment;
import com.torberel.cashier.ui.fragment.manager.goods.GoodsManagerFragment;
import com.torberel.cashier.ui.fragment.manager.goods.GoodsTypeFragment;
import com.torberel.cashier.ui.fragment.manager.goods.stock.StockIncreaseFragment;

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

    @Test
    public void menuIdsPickNativeScreensCreatedOnce() {
        ManagerActivity m = openManager();
        VerticalTabLayout groups = m.findViewById(R.id.main_menu_tablayout);
        VerticalTabLayout items = m.findViewById(R.id.menu_tablayout);
        waitFor(() -> shown(m) instanceof MSummaryFragment);
        assertNotNull(groups.getTabAt(3));
        assertEquals(View.GONE, items.getVisibility());
        click(groups.getTabAt(1));
        Fragment goods = shown(m);
        assertTrue(goods instanceof GoodsManagerFragment);
        assertEquals(View.VISIBLE, items.getVisibility());
        click(items.getTabAt(2));
        assertTrue(shown(m) instanceof GoodsTypeFragment);
        click(items.getTabAt(0));
        assertSame(goods, shown(m));
        click(groups.getTabAt(2));
        click(items.getTabAt(2));
        assertTrue(shown(m) instanceof StockIncreaseFragment);
        assertEquals(2, shown(m).getArguments().getInt("type"));
    }
}
