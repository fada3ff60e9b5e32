/*
 * Fills a customer row with name, phone, creation time, sex, money and points, and registers the
 * login button for child clicks.
 */
package com.torberel.cashier.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.customer.CustomerListBean;

import java.util.List;

public class CustomerAdapter extends BaseQuickAdapter<CustomerListBean.DataBean,BaseViewHolder>{
    public CustomerAdapter(int layoutResId, @Nullable List<CustomerListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerListBean.DataBean item) {
        helper.setText(R.id.member_name,item.getRealname());
        helper.setText(R.id.member_phone,item.getPhone());
        helper.setText(R.id.member_time,item.getCreate_time());
        // Sex 0 shows the man string; every other value, not just 1, shows woman.
        helper.setText(R.id.member_sex,item.getSex() == 0 ? mContext.getString(R.string.man):mContext.getString(R.string.woman));
        // The numbers become text through concatenation, which avoids the setText overload that
        // takes a resource id.
        helper.setText(R.id.member_money,item.getMoney()+"");
        helper.setText(R.id.member_integral,item.getPoint()+"");
        helper.addOnClickListener(R.id.member_login);
    }
}
