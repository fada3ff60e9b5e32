/*
 * Renders one store per row for selection, showing its name, image, business status and type. The
 * start button is registered so that its clicks reach the adapter's child-click listener.
 */
package com.torberel.cashier.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.store.StockListBean;
import com.torberel.cashier.utils.GlideUtils;

import java.util.List;

public class ChoiceStockAdapter extends BaseQuickAdapter<StockListBean.DataBean, BaseViewHolder> {
    public ChoiceStockAdapter(int layoutResId, @Nullable List<StockListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockListBean.DataBean item) {
        helper.setText(R.id.stock_name, item.getShopName());
        GlideUtils.load(mContext, item.getShopImg(), (ImageView) helper.getView(R.id.stock_img));
        // Only shopAtive 1 shows as in business; every other value shows as closed.
        helper.setText(R.id.stock_status, item.getShopAtive() == 1 ? mContext.getString(R.string.In_business) : mContext.getString(R.string.stock_close));
        // Shop type 3 is labelled new retail, and any other type falls under other.
        helper.setText(R.id.stock_type, item.getShop_type() == 3 ? mContext.getString(R.string.New_retail) : mContext.getString(R.string.other));
        helper.addOnClickListener(R.id.btn_start);
    }
}
