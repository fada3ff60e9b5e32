/*
 * Fills one goods line of an order with the name, the unit price, the count and the line total.
 * Only the total carries the App.unit prefix; the price and the count are shown as bare numbers.
 * The values come straight from the GoodsBean, and nothing is computed here.
 */
package com.torberel.cashier.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torberel.cashier.R;
import com.torberel.cashier.core.App;
import com.torberel.cashier.mvp.model.goods.GoodsBean;

import java.util.List;

public class OrderGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public OrderGoodsAdapter(int layoutResId, @Nullable List<GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsBean item) {
        holder.setText(R.id.tv_gooods_name, item.getName());
        // Appending an empty string turns the numeric getter result into text, because setText
        // needs a CharSequence.
        holder.setText(R.id.tv_price, item.getPrice() + "");
        holder.setText(R.id.tv_sum, item.getSum() + "");
        holder.setText(R.id.tv_total_price, App.unit + item.getTotal_price());
    }
}
