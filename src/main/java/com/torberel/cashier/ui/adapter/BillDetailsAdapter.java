/*
 * Binds each item of a stock bill's order to a row showing its name, an image loaded through
 * GlideUtils, goods number, unit, average cost and count.
 */
package com.torberel.cashier.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.manager.goods.StockBillDetailsBean;
import com.torberel.cashier.utils.GlideUtils;

import java.util.List;

public class BillDetailsAdapter extends  BaseQuickAdapter<StockBillDetailsBean.OrderBeanX.ItemsBean,BaseViewHolder>{
    public BillDetailsAdapter(int layoutResId, @Nullable List<StockBillDetailsBean.OrderBeanX.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockBillDetailsBean.OrderBeanX.ItemsBean item) {
        helper.setText(R.id.goods_name,item.getGoods_name());
        GlideUtils.load(mContext,item.getGoods_img(),(ImageView) helper.getView(R.id.goods_img));
        helper.setText(R.id.goods_no,item.getGoods_sn());
        helper.setText(R.id.tv_unit,item.getGoods_unit());
        // Concatenating an empty string turns the numbers into text, because
        // BaseViewHolder.setText given a bare int would treat it as a string resource id.
        helper.setText(R.id.tv_cost,item.getAvg_cost()+ "");
        helper.setText(R.id.tv_stock_num,item.getCount()+ "");
    }
}
