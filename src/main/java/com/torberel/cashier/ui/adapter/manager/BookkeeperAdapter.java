/*
 * Binds each bookkeeper entry into one recycled list row, showing creditor name, creation time and
 * mobile number as given. The edit and delete buttons are only registered as child clicks, so what
 * they do is decided by whoever listens on the adapter.
 */
package com.torberel.cashier.ui.adapter.manager;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.manager.order.BookkeeperBean;

import java.util.List;

public class BookkeeperAdapter extends BaseQuickAdapter<BookkeeperBean.DataBean, BaseViewHolder> {

    public BookkeeperAdapter(int layoutResId, @Nullable List<BookkeeperBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookkeeperBean.DataBean item) {
        helper.setText(R.id.bookkeeper_name, item.getCreditor_name());
        helper.setText(R.id.create_time, item.getCreate_time());
        helper.setText(R.id.bookkeeper_mobile, item.getMobile());
        helper.addOnClickListener(R.id.btn_edit)
                .addOnClickListener(R.id.btn_del);
    }
}
