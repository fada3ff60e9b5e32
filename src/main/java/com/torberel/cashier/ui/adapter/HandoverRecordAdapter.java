/*
 * Lists shift handover records one per row, showing the time span, the sales, discount, receipt,
 * recharge and refund figures, and the receivable total. The print button is registered as a child
 * click.
 */
package com.torberel.cashier.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.main.BusinessDetailsBean;

import java.util.List;

public class HandoverRecordAdapter extends BaseQuickAdapter<BusinessDetailsBean.StatusBean, BaseViewHolder> {

    public HandoverRecordAdapter(int layoutResId, @Nullable List<BusinessDetailsBean.StatusBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessDetailsBean.StatusBean item) {
        // The start and end times are joined by " -- ", so 09:00 and 18:00 give 09:00 -- 18:00.
        helper.setText(R.id.tv_time, item.getStartTime() + " -- " + item.getEndTime());
        helper.setText(R.id.tv_sales_sum, item.getSales_sum() + "");
        helper.setText(R.id.tv_total_today, item.getTotal_today() + "");
        helper.setText(R.id.tv_discount_amount, item.getDiscount_amount() + "");
        helper.setText(R.id.tv_net_receipts, item.getNet_receipts() + "");
        helper.setText(R.id.tv_recharge_amount, item.getRecharge_amount() + "");
        helper.setText(R.id.tv_recharge_sum, item.getRecharge_sum() + "");
        helper.setText(R.id.tv_refund_amount, item.getRefund_amount() + "");
        helper.setText(R.id.tv_refund_sum, item.getRefund_sum() + "");
        // Passed to setText exactly as returned, unlike the other figures, which are converted by
        // concatenation.
        helper.setText(R.id.tv_Total, item.getAccounts_receivable());
        helper.addOnClickListener(R.id.tv_print);
    }

}
