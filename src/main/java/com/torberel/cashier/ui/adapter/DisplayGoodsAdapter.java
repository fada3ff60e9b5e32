/*
 * Shows goods in a read-only row of name, unit price, quantity and line total, with no click
 * handling.
 */
package com.torberel.cashier.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.goods.GoodsBean;

import java.util.List;

public class DisplayGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public DisplayGoodsAdapter(int layoutResId, @Nullable List<GoodsBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsBean item) {
        holder.setText(R.id.tv_goods_name, item.getName());
        // Values are turned into text by string concatenation, not formatting, so they appear
        // exactly as Java's string conversion renders them.
        holder.setText(R.id.tv_goods_price, item.getPrice() + "");
        holder.setText(R.id.tv_goods_num, item.getSum() + "");
        holder.setText(R.id.tv_total_price, item.getTotal_price() + "");
    }
}
