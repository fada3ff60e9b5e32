/*
 * Fills goods rows for a management list and ties each row's checkbox to the is_sel flag of its
 * bean, so a tick stays with the item however rows are reused. The search type stored by setType
 * picks which of two button layouts a row shows: the recovery layout for "recycle", the sale
 * layout for any other value. Five buttons are registered as child clicks for the adapter's
 * listener.
 */
package com.torberel.cashier.ui.adapter.manager;

import android.support.annotation.Nullable;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.goods.GoodsBean;

import java.util.List;

public class MGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * Starts empty, so rows show the sale layout until setType is called; it is compared with
     * equals, so it must not be null when a row is bound.
     */
    String searchType = "";

    public MGoodsAdapter(int layoutResId, @Nullable List<GoodsBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsBean item) {
        helper.setText(R.id.mgoods_name, item.getGoodsName());
        helper.setText(R.id.mgoods_type, item.getCat1Name());
        helper.setText(R.id.mgoods_no, item.getProductNo());
        helper.setText(R.id.mgoods_price, item.getShopPrice() + "");
        helper.setText(R.id.mgoods_sell_out, item.getSaleNum() + "");
        helper.setText(R.id.mgoods_sum, item.getGoodsStock() + "");
        // The checkbox is restored from is_sel on every bind, so the bean, not the recycled view,
        // holds the selection. The last bind's listener is taken off first, so no other item changes.
        helper.setOnCheckedChangeListener(R.id.mgoods_checkbox, null);
        helper.setChecked(R.id.mgoods_checkbox,item.isIs_sel());


        helper.addOnClickListener(R.id.btn_sum)
                .addOnClickListener(R.id.btn_edit)
                .addOnClickListener(R.id.btn_del)
                .addOnClickListener(R.id.btn_recovery)
                .addOnClickListener(R.id.btn_delete_thoroughly)
                .setOnCheckedChangeListener(R.id.mgoods_checkbox, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Writes the user's tick back into the bean, where the next bind of any
                        // row showing this item reads it through isIs_sel.
                        item.setIs_sel(isChecked);
                    }
                });

        // The visibility of both layouts is set on every bind, so a recycled row never keeps the
        // layout chosen for its previous item.
        if (searchType.equals("recycle")) {
            helper.setVisible(R.id.layout_recovery, true);
            helper.setVisible(R.id.layout_sale, false);
        } else {
            helper.setVisible(R.id.layout_recovery, false);
            helper.setVisible(R.id.layout_sale, true);
        }

    }

    /**
     * Only stores the value; rows already bound keep their layout until they are bound again, for
     * example after the caller notifies the adapter.
     */
    public void setType(String type) {
        this.searchType = type;

    }

}
