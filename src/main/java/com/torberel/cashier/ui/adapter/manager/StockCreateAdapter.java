/*
 * Binds rows of a stock-in form in which quantity, sale price and purchase price of a goods item
 * can be edited, each edit being written straight back into the row's bean. Every EditText keeps
 * its current TextWatcher in its view tag, so the next bind can take it off before restoring text
 * from the new item and attaching a fresh one. The quantity and purchase-price watchers recompute
 * the subtotal as quantity times purchase price through ArithUtil.mul. A cleared field is stored
 * as "1" in the bean while the field itself stays empty.
 */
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

public class StockCreateAdapter extends BaseQuickAdapter<GoodsStockBean.SearchBean, BaseViewHolder> {

    public StockCreateAdapter(int layoutResId, @Nullable List<GoodsStockBean.SearchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GoodsStockBean.SearchBean item) {

        helper.setText(R.id.goods_name, item.getGoods_name());
        helper.setText(R.id.goods_unit, item.getGoods_unit());
        GlideUtils.load(mContext, item.getGoods_img(), (ImageView) helper.getView(R.id.goods_img));
        // A reused row keeps one watcher per field: the last bind's is taken off before the field is
        // set from this item, so no other item's watcher sees the new text.
        EditText numEdittext = helper.getView(R.id.goods_sum);
        // On a newly inflated row the tag is still null, so there is no watcher to take off yet.
        numEdittext.removeTextChangedListener((TextWatcher) numEdittext.getTag());
        // The text is restored while no watcher is attached, so showing the stored value does not
        // write back into the bean or recompute the subtotal.
        numEdittext.setText(item.getSum());
        numEdittext.setTag(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field stores a quantity of 1, so the subtotal falls back to the
                // purchase price: with price "12.5" it becomes 1 × 12.5 = 12.5.
                String num = s.toString().isEmpty() ? "1" : s.toString();
                item.setSum(num);

                // Both factors are read back from the bean, so the latest purchase price is used
                // even if it was typed after the quantity; for example sum "3" and price "2.5"
                // multiply to 7.5.
                helper.setText(R.id.goods_subtotal, ArithUtil.mul(Double.parseDouble(item.getSum()), Double.parseDouble(item.getPrice())) + "");

            }
        });
        numEdittext.addTextChangedListener((TextWatcher) numEdittext.getTag());

        // Before any typing, the subtotal shows the purchase price alone, as for a quantity of 1;
        // after it, quantity times purchase price.
        helper.setText(R.id.goods_subtotal, item.getSum() == null ? item.getPrice() : ArithUtil.mul(Double.parseDouble(item.getSum()), Double.parseDouble(item.getPrice())) + "");

        EditText salePriceEditText = helper.getView(R.id.goods_price);
        // Same remove, restore, reattach order as the quantity field, for the same reason.
        salePriceEditText.removeTextChangedListener((TextWatcher) salePriceEditText.getTag());
        salePriceEditText.setText(item.getSale_price());
        salePriceEditText.setTag(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same empty-means-1 rule as the quantity applies, but the sale price plays no
                // part in the subtotal, so this watcher only updates the bean.
                String salePrice = s.toString().isEmpty() ? "1" : s.toString();
                item.setSale_price(salePrice);
            }
        });
        salePriceEditText.addTextChangedListener((TextWatcher) salePriceEditText.getTag());

        EditText priceEditText = helper.getView(R.id.goods_purchase_price);
        priceEditText.removeTextChangedListener((TextWatcher) priceEditText.getTag());
        priceEditText.setText(item.getPrice());
        priceEditText.setTag(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String price = s.toString().isEmpty() ? "1" : s.toString();
                item.setPrice(price);
                // Mirrors the quantity watcher with the factors' roles swapped, so a change in
                // either field refreshes the subtotal from the bean's current values.
                helper.setText(R.id.goods_subtotal, ArithUtil.mul(Double.parseDouble(item.getSum()), Double.parseDouble(item.getPrice())) + "");

            }
        });
        priceEditText.addTextChangedListener((TextWatcher) priceEditText.getTag());

        helper.addOnClickListener(R.id.btn_del);


    }


}
