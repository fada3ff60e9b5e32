/*
 * Shows read-only rows of an order's sold goods: code, name, count, unit price and a line money
 * value computed here. No listeners are set, so these rows take no clicks through the adapter.
 */
package com.torberel.cashier.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.goods.OrderDetailsBean;
import com.torberel.cashier.utils.ArithUtil;

import java.util.List;

public class SoldGoodsAdapter extends BaseQuickAdapter<OrderDetailsBean.GoodsListBean, BaseViewHolder> {

    public SoldGoodsAdapter(int layoutResId, @Nullable List<OrderDetailsBean.GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderDetailsBean.GoodsListBean item) {

        // The line money comes from ArithUtil.mul applied to the count and the unit price, the
        // same call RefundAdapter uses for its row total.
        helper.setText(R.id.tv_goods_money, ArithUtil.mul(item.getGoodsNum(), item.getGoodsPrice()) + "");
        helper.setText(R.id.tv_goods_num, item.getGoodsNum() + "");
        helper.setText(R.id.tv_goods_price, item.getGoodsPrice() + "");
        helper.setText(R.id.tv_goods_code, item.getGoodsCode());
        helper.setText(R.id.tv_goods_name, item.getGoodsName());

    }
}
