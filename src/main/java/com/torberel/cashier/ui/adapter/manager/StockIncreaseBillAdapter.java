/*
 * Binds stock bill rows: order number, an in or out direction label, way name, formatted order
 * time and remark, with a details button registered as a child click. The type given to the
 * constructor is fixed for the adapter's life and decides whether each row's function layout is
 * shown.
 */
package com.torberel.cashier.ui.adapter.manager;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.manager.goods.StockBillListBean;

import java.util.List;

public class StockIncreaseBillAdapter extends BaseQuickAdapter<StockBillListBean.DataBean, BaseViewHolder> {

    int type;

    public StockIncreaseBillAdapter(int layoutResId, @Nullable List<StockBillListBean.DataBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, StockBillListBean.DataBean item) {

        helper.setText(R.id.bill_no, item.getOrder_no());
        // Only a type of 1 is labelled stock-in; every other value, 0 or 2 alike, shows stock-out.
        helper.setText(R.id.bill_function, item.getType()==1?"入库":"出库");
        helper.setText(R.id.bill_type, item.getWay_name() + "");
        helper.setText(R.id.bill_time, item.getOrder_time_fmt());
        helper.setText(R.id.bill_remarks, item.getRemark());

        helper.addOnClickListener(R.id.btn_details);
        // Type 0 hides the function layout and any other value shows it; the visibility is set on
        // every bind, so recycled rows never keep the previous state.
        helper.getView(R.id.layout_function).setVisibility(type == 0 ? View.GONE : View.VISIBLE);

    }
}
