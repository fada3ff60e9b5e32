package com.torberel.cashier.ui.adapter.manager;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.manager.goods.GoodsStockBean;
import com.torberel.cashier.utils.ArithUtil;
import com.torberel.cashier.utils.GlideUtils;

import java.util.List;

/**
 * Rows of a stock-in draft. Quantity, sale price and purchase price are typed straight into the
 * bean, and the subtotal is quantity times purchase price.
 */
public class StockCreateAdapter extends BaseQuickAdapter<GoodsStockBean.SearchBean, BaseViewHolder> {

    public StockCreateAdapter(int layoutResId, @Nullable List<GoodsStockBean.SearchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GoodsStockBean.SearchBean item) {

        helper.setText(R.id.goods_name, item.getGoods_name());
        helper.setText(R.id.goods_unit, item.getGoods_unit());
        GlideUtils.load(mContext, item.getGoods_img(), (ImageView) helper.getView(R.id.goods_img));
        EditText numEdittext = helper.getView(R.id.goods_sum);
        numEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field counts as 1, not 0, so the subtotal falls back to the purchase
                // price. For example, clearing the quantity with price 2.5 shows 2.5. Text that is
                // not a number makes parseDouble throw.
                String num = s.toString().isEmpty() ? "1" : s.toString();
                item.setSum(num);

                helper.setText(R.id.goods_subtotal, ArithUtil.mul(Double.parseDouble(item.getSum()), Double.parseDouble(item.getPrice())) + "");

            }
        });

        // Before any typing, the subtotal shows the purchase price alone, as for a quantity of 1.
        helper.setText(R.id.goods_subtotal, item.getPrice());

        EditText salePriceEditText = helper.getView(R.id.goods_price);
        salePriceEditText.setText(item.getSale_price());
        salePriceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied sale price is stored as "1", the same fallback the other fields use.
                String salePrice = s.toString().isEmpty() ? "1" : s.toString();
                item.setSale_price(salePrice);
            }
        });

        EditText priceEditText = helper.getView(R.id.goods_purchase_price);
        priceEditText.setText(item.getPrice());
        priceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String num = s.toString().isEmpty() ? "1" : s.toString();
                item.setPrice(num);
                // Recomputes from the stored quantity, so a quantity of 3 and a price of 4 give a
                // subtotal of 12.
                helper.setText(R.id.goods_subtotal, ArithUtil.mul(Double.parseDouble(item.getSum()), Double.parseDouble(item.getPrice())) + "");

            }
        });

        helper.addOnClickListener(R.id.btn_del);


    }


}
