/*
 * Binds order rows: order number, status, real total money and creation time are copied as given,
 * while the pay_from code is turned into a Chinese payment label. Print and details buttons are
 * registered as child clicks for the adapter's listener.
 */
package com.torberel.cashier.ui.adapter.manager;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.goods.OrderBean;

import java.util.List;

public class MOrderAdapter extends BaseQuickAdapter<OrderBean.DataBean, BaseViewHolder> {

    public MOrderAdapter(int layoutResId, @Nullable List<OrderBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.DataBean item) {
        helper.setText(R.id.morder_no, item.getOrder_no());
        helper.setText(R.id.morder_status, item.getOrder_status());
        // Stays empty for any code outside the five cases, so an unknown payment source shows a
        // blank field; the match is exact and case-sensitive, so "cash" would not match "Cash".
        String payType = "";
        switch (item.getPay_from()) {
            case "Cash":
                payType = "现金支付";
                break;
            case "Membercard":
                payType = "储值支付";
                break;
            case "Qrcode":
                payType = "客户扫码付款";
                break;
            case "Scan":
                payType = "商家扫码收款";
                break;
            case "Credit":
                payType = "签单赊账";
                break;

        }
        helper.setText(R.id.morder_payment, payType);
        helper.setText(R.id.morder_money, item.getReal_total_money());
        helper.setText(R.id.morder_time, item.getCreate_time());

        helper.addOnClickListener(R.id.btn_print)
                .addOnClickListener(R.id.btn_details);

    }
}
