/*
 * Fetches the manager menu, builds two vertical tab strips from it and swaps fragments in the
 * content area as tabs are picked. onCreate binds the views first. Only once the menu arrives does
 * it set fragmentManager, select the first group, fill the sub tabs and wire both tab listeners;
 * until then no tab or fragment shows. menuListBean holds the group whose items the sub tabs show.
 * fTransaction is shared by showFragment and initItemFragment, so only one transaction is built at
 * a time.
 */
package com.torberel.cashier.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torberel.cashier.R;
import com.torberel.cashier.core.BaseActivity;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.manager.MenuListBean;
import com.torberel.cashier.ui.adapter.ManagerAdapter;
import com.torberel.cashier.ui.fragment.DefaultFragment;
import com.torberel.cashier.ui.fragment.WebFragment;
import com.torberel.cashier.ui.fragment.manager.MSummaryFragment;
import com.torberel.cashier.ui.fragment.manager.goods.GoodsCreateFragment;
import com.torberel.cashier.ui.fragment.manager.goods.GoodsManagerFragment;
import com.torberel.cashier.ui.fragment.manager.goods.GoodsStockFragment;
import com.torberel.cashier.ui.fragment.manager.goods.GoodsTypeFragment;
import com.torberel.cashier.ui.fragment.manager.goods.SupplierManagerFragment;
import com.torberel.cashier.ui.fragment.manager.goods.stock.StockIncreaseFragment;
import com.torberel.cashier.ui.fragment.manager.goods.stock.StockInventoryFragment;
import com.torberel.cashier.ui.fragment.manager.goods.stock.StockWarningFragment;
import com.torberel.cashier.ui.fragment.manager.order.BookkeeperFragment;
import com.torberel.cashier.ui.fragment.manager.order.MOrderFragment;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.GlideUtils;
import com.torberel.cashier.utils.L;
import com.torberel.cashier.utils.SPUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.widget.ITabView;
import q.rorbin.verticaltablayout.widget.QTabView;
import q.rorbin.verticaltablayout.widget.TabView;

/**
 * Shows a two-level menu loaded through CommonController. The main tabs pick a menu group, and the
 * sub tabs pick an item: its native fragment by menuId, or else its menuUrl in a WebFragment.
 */
public class ManagerActivity extends BaseActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager);
        // Views are bound before the menu request so the callback can use tvUserName and the tab
        // layouts when it runs.
        ButterKnife.bind(this);
        CommonController.getInstance(this).managerMenuList(new Callback<ArrayList<MenuListBean>>() {
            @Override
            public void success(ArrayList<MenuListBean> list) {
                // fragmentManager is set only here, so showFragment must not run before the menu
                // has arrived.
                fragmentManager = getSupportFragmentManager();
                // addAll keeps the server's order, so tab positions index straight into menuBeans.
                menuBeans.addAll(list);
                // With no groups, or a first group with no items, nothing further is set up: no
                // tabs, shop name or content appear.
                if (menuBeans.size()==0)return;
                if (menuBeans.get(0).getList().size()==0)return;
                // refreshItemTab runs before initView, so the first item is shown by a direct call
                // and not through the sub tab listener, which is not added yet.
                menuListBean=menuBeans.get(0);
                refreshItemTab();
                initView();
            }
        });
    }

    @BindView(R.id.btn_head)
    CircleImageView btnHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.btn_switch)
    TextView btnSwitch;
    @BindView(R.id.manager_content)
    FrameLayout managerContent;
    @BindView(R.id.main_menu_tablayout)
    VerticalTabLayout mainMenuTablayout;
    @BindView(R.id.menu_tablayout)
    VerticalTabLayout menuTablayout;
    private void initView() {
        tvUserName.setText(SPUtil.getInstance().getString("SHOP_NAME"));
        GlideUtils.load(this,SPUtil.getInstance().getString("SHOP_IMG"),btnHead);
        // The adapter gets the same list the listener reads, so a main tab's position is its
        // group's index in menuBeans.
        mainMenuTablayout.setTabAdapter(new ManagerAdapter(menuBeans,this));
        mainMenuTablayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                // A group with no items leaves the current sub tabs, their group and content in place.
                if (menuBeans.get(position).getList().size()==0)return;
                menuListBean=menuBeans.get(position);
                refreshItemTab();
            }
            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });
        menuTablayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                // Positions match because refreshItemTab adds one sub tab per item of
                // menuListBean, in list order.
                showFragment(menuListBean.getList().get(position));
            }
            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });
    }
    /**
     * The group picked on the main tabs; it only changes to a group with at least one item.
     */
    MenuListBean menuListBean;
    /**
     * Rebuilds the sub tabs for menuListBean and shows its first item. The group must hold at
     * least one item, since get(0) throws on an empty list; both callers check this first.
     */
    private void refreshItemTab() {
        menuTablayout.removeAllTabs();
        // With a single item there is nothing to choose, so the sub tab strip is hidden and that
        // item simply shows.
        menuTablayout.setVisibility(menuListBean.getList().size()==1?View.GONE:View.VISIBLE);
        // textSize is read only for the log lines in the loop.
        float  textSize=tvUserName.getTextSize();
        for(int i=0;i<menuListBean.getList().size();i++){
            L.e("size",""+textSize);
            QTabView qTabView= new QTabView(this).setTitle(
                    new ITabView.TabTitle.Builder()
                            .setContent(menuListBean.getList().get(i).getMenuName())
                            .setTextColor(0xFFFF7A63, 0xFF4E516A)
                            .setTextSize(getResources().getDimension(R.dimen.dp_4))
                            .build());
            menuTablayout.addTab(qTabView);
            // This logs the first tab's title size on every pass, not the size of the tab just
            // added.
            L.e("size",""+menuTablayout.getTabAt(0).getTabView().getTitle().getTitleTextSize());
        }
        showFragment(menuListBean.getList().get(0));
    }


    /**
     * Set by showFragment and used by initItemFragment, so initItemFragment is only valid between
     * beginTransaction and the commit.
     */
    FragmentTransaction fTransaction;
    /**
     * The item's menuId picks its native fragment, created once and kept (hidden while another item
     * shows). An item with no native screen opens a new WebFragment with its menuUrl under "url".
     */
    private void showFragment(MenuListBean.ListBean listBean) {
        // One transaction per selection: all fragments are hidden, the chosen one is added if
        // needed and shown, then everything commits together.
        fTransaction = fragmentManager.beginTransaction();
        fTransaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
        // Every fragment the manager holds is hidden, and the last WebFragment removed.
        for(int i=0;i<fragmentManager.getFragments().size();i++){
            fTransaction.hide(fragmentManager.getFragments().get(i));
        }
        // The old WebFragment is removed, not kept hidden, because each web item gets a fresh one
        // with its own url.
        if (webFragment != null) fTransaction.remove(webFragment);
        // Example: menuId 202 returns the kept GoodsCreateFragment, while an id not in the switch,
        // such as 999, returns null and a WebFragment is made.
        Fragment fragment = itemFragment(listBean.getMenuId());
        if (fragment == null) {
            fragment = webFragment = new WebFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", listBean.getMenuUrl());
            webFragment.setArguments(bundle);
        } else webFragment = null;
        initItemFragment(fragment);
        // commitAllowingStateLoss does not throw if the activity's state is already saved, which
        // can happen when the menu callback lands late. In return, this change may be lost when
        // the state is restored.
        fTransaction.commitAllowingStateLoss();
    }

    /** The native fragment of a menu id (ids as the server's Menu/index gives them), or null. */
    private Fragment itemFragment(int menuId) {
        switch (menuId) {
            // Each case creates its fragment on first use and returns the same instance after
            // that, so a screen's state survives switching away and back.
            case 101: if (summaryFragment == null) summaryFragment = new MSummaryFragment(); return summaryFragment;
            case 201: if (goodsManagerFragment == null) goodsManagerFragment = new GoodsManagerFragment(); return goodsManagerFragment;
            case 202: if (goodsCreateFragment == null) goodsCreateFragment = new GoodsCreateFragment(); return goodsCreateFragment;
            case 203: if (goodsTypeFragment == null) goodsTypeFragment = new GoodsTypeFragment(); return goodsTypeFragment;
            case 204: if (supplierManagerFragment == null) supplierManagerFragment = new SupplierManagerFragment(); return supplierManagerFragment;
            case 301: if (goodsStockFragment == null) goodsStockFragment = new GoodsStockFragment(); return goodsStockFragment;
            // 302 and 303 share the StockIncreaseFragment class but are cached in separate fields
            // with type 1 and type 2, so each keeps its own instance.
            case 302: if (stockIncreaseFragment == null) stockIncreaseFragment = stockFragment(1); return stockIncreaseFragment;
            case 303: if (stockEliminateFragment == null) stockEliminateFragment = stockFragment(2); return stockEliminateFragment;
            case 304: if (stockInventoryFragment == null) stockInventoryFragment = new StockInventoryFragment(); return stockInventoryFragment;
            case 305: if (stockWarningFragment == null) stockWarningFragment = new StockWarningFragment(); return stockWarningFragment;
            case 401: if (orderFragment == null) orderFragment = new MOrderFragment(); return orderFragment;
            case 402: if (bookkeeperFragment == null) bookkeeperFragment = new BookkeeperFragment(); return bookkeeperFragment;
        }
        return null;
    }

    /** StockIncreaseFragment reads its "type" argument: 1 = stock in, 2 = stock out. */
    private StockIncreaseFragment stockFragment(int type) {
        StockIncreaseFragment fragment = new StockIncreaseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Adding a fragment that is already added makes the FragmentManager throw, so add is skipped
     * once isAdded is true. show then undoes the hide from showFragment's loop.
     */
    private void initItemFragment(Fragment fragment){
        if(!fragment.isAdded()){
            fTransaction.add(R.id.manager_content, fragment);
        }
        fTransaction.show(fragment);
    }
    @OnClick(R.id.btn_switch)
    public void onClick() {
        // The switch button only closes this activity, so the screen below it in the task shows
        // again.
        finish();
    }
    WebFragment webFragment;
    DefaultFragment defaultFragment;
    FragmentManager fragmentManager;
    MSummaryFragment summaryFragment;
    BookkeeperFragment bookkeeperFragment;
    GoodsTypeFragment goodsTypeFragment;
    GoodsManagerFragment goodsManagerFragment;
    GoodsCreateFragment goodsCreateFragment;
    GoodsStockFragment goodsStockFragment;
    SupplierManagerFragment supplierManagerFragment;
    MOrderFragment orderFragment;
    StockInventoryFragment stockInventoryFragment;
    StockIncreaseFragment stockIncreaseFragment;
    StockIncreaseFragment stockEliminateFragment;
    StockWarningFragment stockWarningFragment;
    /**
     * Filled once by the menu callback and shared by the main tab adapter and both listeners.
     */
    ArrayList<MenuListBean> menuBeans=new ArrayList<>();
}
