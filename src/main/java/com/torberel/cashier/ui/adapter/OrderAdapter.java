/*
 * Binds each row of the order list with the order number, the creation time and the paid amount
 * prefixed with App.unit. It then turns the server's payment-type text and order-status text into
 * display labels. Each conversion is a switch on the raw string. A known value picks a string
 * resource, and any other value is shown as it came, so a new label from the server still appears
 * instead of a blank field. The adapter keeps no state beyond what BaseQuickAdapter holds.
 */
package com.torberel.cashier.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torberel.cashier.R;
import com.torberel.cashier.core.App;
import com.torberel.cashier.http.Config;
import com.torberel.cashier.mvp.model.goods.OrderBean;

import java.util.List;

/**
 * 订单列表适配器
 */
public class OrderAdapter extends BaseQuickAdapter<OrderBean.DataBean, BaseViewHolder> {

    public OrderAdapter(int layoutResId, @Nullable List<OrderBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderBean.DataBean item) {
        holder.setText(R.id.tv_order_id, item.getOrder_no());
        holder.setText(R.id.tv_order_time, item.getCreate_time());
        holder.setText(R.id.tv_order_price, App.unit + item.getReal_total_money());
        // Matching is by exact string equality, so a differently worded label falls through to the
        // default branch. getPay_type must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (item.getPay_type()) {
            case "现金支付":
                holder.setText(R.id.tv_pay_way, mContext.getString(R.string.cash_pay));
                break;
            case "微信主扫支付":
                // Passing a resource id to setText makes BaseViewHolder resolve the string itself,
                // which has the same result as the mContext.getString calls in the other branches.
                holder.setText(R.id.tv_pay_way, R.string.wechat_scan);
                break;
            case "支付宝主扫":
                holder.setText(R.id.tv_pay_way, R.string.alipay_scan);
                break;
            case "客户扫码支付":
                holder.setText(R.id.tv_pay_way, mContext.getString(R.string.phone_pay));
                break;
            case "签单支付":
                holder.setText(R.id.tv_pay_way, mContext.getString(R.string.credit_amount));
                break;
            case "会员卡扣款":
                holder.setText(R.id.tv_pay_way, mContext.getString(R.string.member_pay));
                break;
            case "其他":
                holder.setText(R.id.tv_pay_way, mContext.getString(R.string.other));
                break;
            default:
                holder.setText(R.id.tv_pay_way, item.getPay_type());
                break;
        }
        // The same rules apply to the status: it must be non-null, and an unknown status is shown
        // as raw text.
        switch (item.getOrder_status()) {
            case "已付款":
                holder.setText(R.id.tv_order_pay_status, R.string.account_paid);
                break;
            case "未付款":
                if (Config.isTest) {
                    holder.setText(R.id.tv_order_pay_status, R.string.account_paid);
                } else {
                    holder.setText(R.id.tv_order_pay_status, R.string.arrearage);
                }
                break;
            case "已退单":
                holder.setText(R.id.tv_order_pay_status, R.string.Refunded);
                break;
            default:
                holder.setText(R.id.tv_order_pay_status, item.getOrder_status());
                break;
        }
    }
}
