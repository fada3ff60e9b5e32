/*
 * Binds the list of selected goods: name, unit price and line total, with the count shown as "X"
 * followed by the number. The price and the total both carry the App.unit prefix.
 */
package com.torberel.cashier.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torberel.cashier.R;
import com.torberel.cashier.core.App;
import com.torberel.cashier.mvp.model.goods.GoodsBean;

import java.util.List;

public class SelGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public SelGoodsAdapter(int layoutResId, @Nullable List<GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.tv_goods_name, item.getName());
        helper.setText(R.id.tv_goods_price, App.unit + item.getPrice());
        helper.setText(R.id.tv_sum, "X" + item.getSum() + "");
        helper.setText(R.id.tv_total_price, App.unit + item.getTotal_price());
        // Both clicks go to the owner's item-child click listener, which tells the delete button
        // and the whole row apart by view id.
        helper.addOnClickListener(R.id.btn_delete).addOnClickListener(R.id.item_layout);
    }
}
