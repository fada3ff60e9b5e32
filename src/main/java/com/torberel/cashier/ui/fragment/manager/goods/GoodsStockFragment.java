/*
 * Shows stock pages in one container under a TabLayout. Tab 0 shows the stock query page and tab 1
 * the stock bill list, and a bill details page replaces the list on demand. The query and bill
 * fragments are added once and then only hidden and shown. Each details page is created fresh and
 * removed when it is left. fragmentManager is set in initView, so showBillDetails, backBill and
 * showBill work only after onCreateView.
 */
package com.torberel.cashier.ui.fragment.manager.goods;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torberel.cashier.R;
import com.torberel.cashier.core.MvpFragment;
import com.torberel.cashier.mvp.model.manager.goods.StockBillListBean;
import com.torberel.cashier.mvp.presenter.manager.GoodsStockPresenter;
import com.torberel.cashier.mvp.view.manager.GoodsStockView;
import com.torberel.cashier.ui.fragment.manager.goods.stock.StockBillDetailsFragment;
import com.torberel.cashier.ui.fragment.manager.goods.stock.StockBillFragment;
import com.torberel.cashier.ui.fragment.manager.goods.stock.StockQueryFragment;

/**
 * 商品库存 主控件
 */

public class GoodsStockFragment extends MvpFragment<GoodsStockView, GoodsStockPresenter> implements GoodsStockView{
    @BindView(R.id.stock_tab)
    TabLayout stockTab;
    @BindView(R.id.stock_content)
    FrameLayout stockContent;
    Unbinder unbinder;


    FragmentManager fragmentManager;
    /**
     * Reused for each change; a FragmentTransaction can be committed only once, so each use begins
     * a new one.
     */
    FragmentTransaction transaction;

    StockBillFragment stockBillFragment;
    StockQueryFragment stockQueryFragment;
    StockBillDetailsFragment detailsFragment;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_goods_stock, null);
        unbinder = ButterKnife.bind(this, root);
        initView();

        return root;
    }

    private void initView() {
        stockQueryFragment = new StockQueryFragment();
        stockBillFragment = new StockBillFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        // The bill page gets type 0 as its argument.
        stockBillFragment.setArguments(bundle);

        fragmentManager = getChildFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // Both pages are added at the start with the query page visible, so switching tabs keeps
        // their state instead of recreating them.
        transaction.add(R.id.stock_content, stockQueryFragment).add(R.id.stock_content, stockBillFragment).hide(stockBillFragment).show(stockQueryFragment).commit();

        // The tabs come from the layout; none are added here, and showBill needs one at index 1.
        stockTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }



    @Override
    protected GoodsStockPresenter createPresenter() {
        return new GoodsStockPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void showBillDetails(StockBillListBean.DataBean data) {
        // A details page already shown is removed first, so back always returns to the bill page.
        if (detailsFragment != null) fragmentManager.beginTransaction().remove(detailsFragment).commit();
        detailsFragment = new StockBillDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        detailsFragment.setArguments(bundle);
        // The bill page is hidden, not removed, so backBill can show it again as it was.
        fragmentManager.beginTransaction().hide(stockBillFragment).add(R.id.stock_content, detailsFragment).commit();
    }

    /** Back from the details: the bill page shows again. */
    public void backBill() {
        // Needs an earlier showBillDetails, since it removes detailsFragment.
        fragmentManager.beginTransaction().remove(detailsFragment).show(stockBillFragment).commit();
    }

    public void showBill(String query) {
        // The query reaches the bill page first; selecting tab 1 then lets the tab listener show
        // that page through showFragment(1).
        stockBillFragment.queryOn(query);
        stockTab.getTabAt(1).select();
    }

    private void showFragment(int index) {
        transaction = fragmentManager.beginTransaction();
        transaction.hide(stockBillFragment);
        transaction.hide(stockQueryFragment);
        // A tab change drops any details page, so returning to tab 1 shows the bill list.
        if (detailsFragment != null) transaction.remove(detailsFragment);
        // An index other than 0 or 1 leaves both pages hidden.
        switch (index) {
            case 0:
                transaction.show(stockQueryFragment);
                break;
            case 1:
                transaction.show(stockBillFragment);
                break;
        }
        transaction.commit();
    }
}
