/*
 * Lists purchase orders for syncing, showing the number, date, total quantity and total amount
 * with their labels, and highlights the selected order. Selection is read from the bean's sel
 * flag, so the owner must change the flag and refresh the row. The confirm button click is
 * registered for the owner's child click listener.
 */
package com.torberel.cashier.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.yaocao.PurchaseOrderBean;

import java.util.List;

public class SyncAdapter extends BaseQuickAdapter<PurchaseOrderBean, BaseViewHolder> {

    public SyncAdapter(int layoutResId, @Nullable List<PurchaseOrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PurchaseOrderBean item) {
        holder.addOnClickListener(R.id.btn_confirm);
        holder.setText(R.id.order_no, "编号："+item.getOrderNo() );
        holder.setText(R.id.order_time,  item.getOrderDate());
        holder.setText(R.id.order_sum, "商品总数量：" + item.getQuantity());
        holder.setText(R.id.order_total_money, "订货总金额：" + item.getAmount());
        // A selected row gets the stroke drawable, and any other row is reset to white, so a
        // recycled row loses an earlier highlight.
        holder.setBackgroundRes(R.id.sync_layout,item.isSel()? R.drawable.btn_bg_theme_stroke:R.color.white);
        holder.setText(R.id.order_sum, "商品总数量：" + item.getQuantity());
        holder.setText(R.id.order_total_money, "订货总金额：" + item.getAmount());
    }
}
