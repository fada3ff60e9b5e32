/*
 * Lists hang orders, each row holding its time, a remove button and a nested list of the order's
 * goods built by OrderGoodsAdapter. The remove button and the order layout are child clicks for
 * the owner. A tap on any nested goods item is reported through the callback with the outer
 * order's position.
 */
package com.torberel.cashier.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.goods.HangOrderBean;
import com.torberel.cashier.utils.Callback;

import java.util.List;

public class HangOrderAdapter extends  BaseQuickAdapter<HangOrderBean,BaseViewHolder>{


    /**
     * Receives the outer adapter position of the order whose nested goods item was tapped.
     */
    Callback<Integer> callback;

    public HangOrderAdapter(int layoutResId, @Nullable List<HangOrderBean> data,Callback<Integer> callback) {
        super(layoutResId, data);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, HangOrderBean item) {
        helper.addOnClickListener(R.id.btn_remove_order).addOnClickListener(R.id.layout_order);
        // A new nested adapter and layout manager are created on every bind, including when a row
        // is recycled.
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(R.layout.item_hang_order_goods, item.getGoodsBeans());
        RecyclerView rvGoods = helper.getView(R.id.list_goods);
        rvGoods.setAdapter(orderGoodsAdapter);
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        rvGoods.setClickable(false);
        orderGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer holder's position is read at click time and the nested position is
                // ignored, so every goods item in an order reports the same value.
                callback.success(helper.getAdapterPosition());
            }
        });
        helper.setText(R.id.tv_time,item.getTime());
    }
}
