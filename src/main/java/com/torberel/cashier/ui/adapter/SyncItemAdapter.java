/*
 * Shows the goods of one purchase order: the QR code value, the product name, the price and the
 * quantity. The numbers become text by appending an empty string, and no clicks are registered.
 */
package com.torberel.cashier.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.yaocao.PurchaseOrderBean;

import java.util.List;

public class SyncItemAdapter extends BaseQuickAdapter<PurchaseOrderBean.GoodsBean, BaseViewHolder> {

    public SyncItemAdapter(int layoutResId, @Nullable List<PurchaseOrderBean.GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PurchaseOrderBean.GoodsBean item) {
        holder.setText(R.id.goods_no, item.getQrCode());
        holder.setText(R.id.goods_name, item.getProductName());
        holder.setText(R.id.goods_price, item.getPrice()+"");
        holder.setText(R.id.goods_sum, item.getQuantity()+ "");
    }
}
