/*
 * Shows one supplier per row: numeric id, name, contact, mobile, creation time, and a SwitchButton
 * that is on when status equals 1. No listener is attached here, so toggling the switch changes
 * only the view and not the SupplierBean.
 */
package com.torberel.cashier.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.manager.goods.SupplierBean;
import com.suke.widget.SwitchButton;

import java.util.List;

public class SupplierAdapter extends BaseQuickAdapter<SupplierBean.DataBean, BaseViewHolder> {

    public SupplierAdapter(int layoutResId, @Nullable List<SupplierBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SupplierBean.DataBean item) {
        holder.setText(R.id.tv_no, item.getId() + "");
        holder.setText(R.id.tv_name, item.getSupplier_name());
        holder.setText(R.id.tv_contacts, item.getContact_name());
        holder.setText(R.id.tv_mobile, item.getMobile());
        holder.setText(R.id.create_time, item.getCreate_time());
        SwitchButton switchButton = holder.getView(R.id.supplier_switch);
        // The switch is set on every bind so a recycled row shows its own item's state. Any status
        // other than 1 shows as off.
        switchButton.setChecked(item.getStatus() == 1);
    }
}
