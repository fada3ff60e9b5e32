/*
 * Feeds a vertical tab layout from a list of menu entries, one tab per entry. Each tab is titled
 * with its menu name in fixed colors and size, with no background, icon or badge.
 */
package com.torberel.cashier.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.manager.MenuListBean;

import java.util.ArrayList;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;

public class ManagerAdapter implements TabAdapter {

    ArrayList<MenuListBean> menuBeans;
    Context context;

    public ManagerAdapter(ArrayList<MenuListBean> menuBeans, Context context) {
        this.menuBeans = menuBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count follows the list size on each call, so the list passed in must not be null.
        return menuBeans.size();
    }

    public MenuListBean getItemData(int position) {
        return menuBeans.get(position);
    }

    @Override
    public ITabView.TabTitle getTitle(int position) {
        // The title uses the hex ARGB value and white as its two text colors, and takes its size
        // in pixels from the dp_4 dimension.
        return new ITabView.TabTitle.Builder()
                .setContent(getItemData(position).getMenuName())
                .setTextColor(0xFFFF7A63, Color.WHITE)
                .setTextSize(context.getResources().getDimension(R.dimen.dp_4))
                .build();
    }

    @Override
    public int getBackground(int position) {
        // 0 means no background resource is applied to any tab.
        return 0;
    }

    @Override
    public ITabView.TabIcon getIcon(int position) {
        return null;

    }

    @Override
    public ITabView.TabBadge getBadge(int position) {
        return null;
    }
}
