/*
 * Shows the shop stock entries in a grid and lets the user pick one. Picking an entry stores its
 * shop id under "shopid" in SPUtil, then requests the currency unit, stores its symbol in
 * App.unit, and closes with RESULT_OK. The list is fetched after the adapter is attached, so the
 * grid starts empty and fills when getStockList succeeds. The back button closes the screen
 * without setting a result.
 */
package com.torberel.cashier.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torberel.cashier.R;
import com.torberel.cashier.core.App;
import com.torberel.cashier.core.BaseActivity;
import com.torberel.cashier.http.model.MoneyUnit;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.store.StockListBean;
import com.torberel.cashier.ui.adapter.ChoiceStockAdapter;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.SPUtil;

import java.util.ArrayList;

public class ChoiceStockActivity extends BaseActivity {

    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.btn_back)
    ImageView btnBack;

    ChoiceStockAdapter stockAdapter;

    /**
     * The adapter is given this same list instance, so the list must be changed in place with
     * clear and addAll; assigning a new list would leave the adapter showing the old one.
     */
    ArrayList<StockListBean.DataBean> stockListBeans = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_stock);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        stockAdapter = new ChoiceStockAdapter(R.layout.item_choice_stock, stockListBeans);
        // Two columns in portrait and four in landscape.
        recy.setLayoutManager(new GridLayoutManager(this, isPortrait() ? 2 : 4));
        recy.setAdapter(stockAdapter);
        stockAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Appending "" turns the shop id into a string whatever its type. The id is stored
                // before the currency request is sent.
                SPUtil.getInstance().putString("shopid", stockListBeans.get(position).getShopId() + "");

                CommonController.getInstance(ChoiceStockActivity.this).getMoneyUnit(new Callback<MoneyUnit>() {
                    @Override
                    public void success(MoneyUnit moneyUnit) {
                        App.unit = moneyUnit.getCurrencySymbol();
                        // RESULT_OK is set only after the currency symbol arrives; until that
                        // callback succeeds the screen stays open.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        });
        CommonController.getInstance(this).getStockList(new Callback<StockListBean>() {
            @Override
            public void success(StockListBean stockListBean) {
                // Clearing first means a repeated load replaces the entries instead of appending
                // duplicates.
                stockListBeans.clear();
                stockListBeans.addAll(stockListBean.getData());
                stockAdapter.notifyDataSetChanged();
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
