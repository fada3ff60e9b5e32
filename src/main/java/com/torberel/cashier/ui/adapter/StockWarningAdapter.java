/*
 * Binds stock rows for the stock-warning screen: name, image, unit, total, locked and sellable
 * stock, the warning threshold, and a status badge. The badge depends first on warn_stock_switch
 * and then on is_warn. The warn button is registered as a child click, so the owner handles it
 * with the row's StockBean.
 */
package com.torberel.cashier.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.manager.goods.StockBean;
import com.torberel.cashier.utils.GlideUtils;

import java.util.List;

public class StockWarningAdapter extends BaseQuickAdapter<StockBean, BaseViewHolder> {

    public StockWarningAdapter(int layoutResId, @Nullable List<StockBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StockBean item) {
        holder.setText(R.id.goods_name, item.getGoods_name());
        GlideUtils.load(mContext, item.getGoods_img(), (ImageView) holder.getView(R.id.goods_img));
        holder.setText(R.id.tv_unit,item.getGoods_unit());
        holder.setText(R.id.tv_stock, item.getStock() + "");
        holder.setText(R.id.tv_occupy_stock, item.getLocked_stock() + "");
        // Sellable is the stock less what unpaid orders have locked.
        holder.setText(R.id.tv_sale_stock, item.getStock() - item.getLocked_stock() + "");
        holder.setText(R.id.tv_stock_min, item.getWarn_stock() + "");
        holder.addOnClickListener(R.id.btn_warn);
        // Only a switch value of exactly 1 counts as on. Inside that branch, is_warn 0 shows the
        // normal badge and any other value shows the warning badge.
        if (item.getWarn_stock_switch() == 1) {
            if (item.getIs_warn() == 0) {
                holder.setText(R.id.stock_status, "正常");
                holder.setBackgroundRes(R.id.stock_status, R.drawable.bg_normal);
                holder.setTextColor(R.id.stock_status, 0xFF6FCABE);
            } else {
                holder.setText(R.id.stock_status, "预警");
                holder.setBackgroundRes(R.id.stock_status, R.drawable.bg_warning);
                holder.setTextColor(R.id.stock_status, 0xFFE36264);
            }
        } else {
            holder.setText(R.id.stock_status, "关闭");
            // Every branch sets the text, the background and the text color, so a recycled row
            // never keeps the badge of an earlier item.
            holder.setBackgroundColor(R.id.stock_status, mContext.getResources().getColor(R.color.white));
            holder.setTextColor(R.id.stock_status, 0xFF333333);
        }
    }
}
