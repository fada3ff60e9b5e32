/*
 * Lists an order's goods so the cashier can choose which to refund and how many. Each row edits
 * its GoodsListBean in place: the checkbox sets is_refund, and the minus and plus buttons move
 * refund_goods_num between 1 and the bought quantity. After every bind and every edit,
 * callback.success(null) runs so the owner can recompute totals from the shared list. The Integer
 * argument is always null here.
 */
package com.torberel.cashier.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.goods.OrderDetailsBean;
import com.torberel.cashier.utils.ArithUtil;
import com.torberel.cashier.utils.Callback;

import java.util.List;

public class RefundAdapter extends BaseQuickAdapter<OrderDetailsBean.GoodsListBean, BaseViewHolder> {

    /**
     * It is called without a null check, so the owner must pass a non-null callback.
     */
    Callback<Integer> callback;

    public RefundAdapter(int layoutResId, @Nullable List<OrderDetailsBean.GoodsListBean> data, Callback<Integer> callback) {
        super(layoutResId, data);
        this.callback = callback;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderDetailsBean.GoodsListBean item) {

        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        helper.setText(R.id.tv_goods_code, item.getGoodsCode());
        // The first bind sets the refund count to the full bought quantity; a rebind after
        // scrolling keeps the count chosen.
        if (item.getRefund_goods_num() == 0) item.setRefund_goods_num(item.getGoodsNum());
        helper.setText(R.id.tv_goods_num, item.getRefund_goods_num() + "");
        helper.setText(R.id.tv_goods_price, item.getGoodsPrice() + "");
        helper.setText(R.id.tv_goods_discount_price, item.getGoodsPrice() + "");
        // The row total uses the bought quantity, not the refund count, so this figure stays fixed
        // while the count is edited.
        helper.setText(R.id.tv_goods_total_price, ArithUtil.mul(item.getGoodsNum(), item.getGoodsPrice()) + "");
        // The last bind's listener is taken off first, so setChecked changes no other item.
        helper.setOnCheckedChangeListener(R.id.refund_box, null);
        helper.setChecked(R.id.refund_box, item.isIs_refund());
        // Because the callback also runs during binding, the owner hears from every row as it
        // scrolls into view, not only when a value is edited.
        callback.success(null);
        // Each listener captures this row's final item and holder and is replaced on every bind,
        // so a recycled view always acts on the item it currently shows.
        helper.setOnClickListener(R.id.btn_reduce, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lower bound is 1. With a count of 1, a press keeps it at 1, but the text
                // still refreshes and the callback still fires.
                if (item.getRefund_goods_num() > 1) {
                    item.setRefund_goods_num(item.getRefund_goods_num() - 1);
                }
                helper.setText(R.id.tv_goods_num, item.getRefund_goods_num() + "");
                callback.success(null);
            }
        });
        helper.setOnClickListener(R.id.btn_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upper bound is the bought quantity. For example, with 3 bought and the count
                // at 3, a press leaves it at 3.
                if (item.getRefund_goods_num() < item.getGoodsNum()) {
                    item.setRefund_goods_num(item.getRefund_goods_num() + 1);
                }
                helper.setText(R.id.tv_goods_num, item.getRefund_goods_num() + "");
                callback.success(null);
            }
        });
        // This listener is attached only after setChecked above, so restoring the saved state does
        // not trigger it.
        helper.setOnCheckedChangeListener(R.id.refund_box, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setIs_refund(isChecked);
                callback.success(null);
            }
        });
    }
}
