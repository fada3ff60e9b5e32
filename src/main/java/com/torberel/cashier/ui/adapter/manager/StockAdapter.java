/*
 * Binds stock rows: name, unit, type, total and locked stock and creation time, a derived sellable
 * count, and a status badge whose text, background and text colour follow the warning switch and
 * the warning flag. Bill and warning buttons are registered as child clicks for the adapter's
 * listener.
 */
package com.torberel.cashier.ui.adapter.manager;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.manager.goods.StockBean;

import java.util.List;

public class StockAdapter extends BaseQuickAdapter<StockBean, BaseViewHolder> {


    public StockAdapter(int layoutResId, @Nullable List<StockBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockBean item) {
        helper.setText(R.id.goods_name, item.getGoods_name());
        helper.setText(R.id.stock_unit, item.getGoods_unit());
        helper.setText(R.id.goods_type, item.getGoods_type() + "");
        helper.setText(R.id.stock_sum, item.getStock() + "");
        helper.setText(R.id.stock_occupy, item.getLocked_stock() + "");
        // Sellable is the stock less what unpaid orders have locked.
        helper.setText(R.id.stock_sale, item.getStock() - item.getLocked_stock() + "");
        helper.setText(R.id.stock_create_time, item.getCreate_time_fmt());
        // Only a switch value of exactly 1 counts as on; any other value falls to the closed
        // badge. When on, only is_warn 0 is normal and every other value shows the warning badge.
        if (item.getWarn_stock_switch() == 1) {//打开
            if (item.getIs_warn() == 0) {//正常
                helper.setText(R.id.stock_status, "正常");
                helper.setBackgroundRes(R.id.stock_status, R.drawable.bg_normal);
                helper.setTextColor(R.id.stock_status, 0xff6fcabe);
            } else {

                helper.setText(R.id.stock_status, "预警");
                helper.setBackgroundRes(R.id.stock_status, R.drawable.bg_warning);
                helper.setTextColor(R.id.stock_status, 0xffe36264);
            }

        } else {
            helper.setText(R.id.stock_status, "关闭");
            // The closed state sets a plain background colour where the other states set a
            // drawable, and every branch sets its own text colour as a full-alpha ARGB int, so a
            // recycled row keeps neither look from its previous item.
            helper.setBackgroundColor(R.id.stock_status, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.stock_status, 0xff333333);

        }


        helper.addOnClickListener(R.id.btn_bill)
                .addOnClickListener(R.id.btn_warnning); //账单和预警

    }
}
