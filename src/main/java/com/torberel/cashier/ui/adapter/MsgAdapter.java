/*
 * Binds a message row with its content and time, and shows the state icon only for messages whose
 * status is 0.
 */
package com.torberel.cashier.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.main.MsgListBean;

import java.util.List;

public class MsgAdapter extends BaseQuickAdapter<MsgListBean.DataBean, BaseViewHolder> {
    public MsgAdapter(int layoutResId, @Nullable List<MsgListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgListBean.DataBean item) {
        helper.setText(R.id.tv_msg_title, item.getMsgContent());
        helper.setText(R.id.tv_msg_time, item.getCreateTime());
        // setVisible switches between VISIBLE and INVISIBLE, so the icon keeps its space when
        // hidden.
        helper.setVisible(R.id.iv_state, item.getMsgStatus() == 0);
    }
}
