/*
 * Dialog for changing the stock of the goods in a list. It loads them by the given goods id and
 * shows one editable row per stock entry. The rows and the confirm button share the list
 * searchBeans: the server result is copied into it, each row writes the user's add/reduce choice
 * and change amount straight into its item, and confirm sends that whole list to changeStockGoods
 * with the caller's callback. The rows are bound only after onCreate has bound the views and set
 * the adapter; until the search returns, the list is empty and nothing is shown.
 */
package com.torberel.cashier.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.goods.GoodsBean;
import com.torberel.cashier.mvp.model.manager.goods.GoodsStockBean;
import com.torberel.cashier.utils.Callback;

import java.util.ArrayList;
import java.util.List;

public class StockManagerDialog extends BaseDialog {
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.recy)
    RecyclerView recy;
    Adapter adapter;
    /**
     * The adapter is built over this exact list object, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    ArrayList<GoodsStockBean.SearchBean> searchBeans = new ArrayList<>();
    GoodsBean goodsBean;
    /**
     * Passed on unchanged to the save request, so the caller decides what happens after a
     * successful change.
     */
    Callback callback;

    public StockManagerDialog(@NonNull Context context, GoodsBean goodsBean, Callback callback) {
        super(context);
        this.goodsBean = goodsBean;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewTitle(R.layout.dialog_stock_manager, "库存管理");
        ButterKnife.bind(this);
        adapter = new Adapter(R.layout.item_stock_manager, searchBeans);
        recy.setAdapter(adapter);
        recy.setLayoutManager(new LinearLayoutManager(getContext()));
        // The numeric goods id is turned into a string by concatenating it with an empty string.
        // On success the list is cleared and refilled, then the adapter redraws all rows, so a
        // repeated search replaces earlier entries instead of appending them.
        CommonController.getInstance(getContext()).searchStockGoods(goodsBean.getGoodsId() + "", new Callback<GoodsStockBean>() {
            @Override
            public void success(GoodsStockBean bean) {
                searchBeans.clear();
                searchBeans.addAll(bean.getSearch());
                adapter.notifyDataSetChanged();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the items as the rows last left them, including rows the user never
                // touched.
                CommonController.getInstance(getContext()).changeStockGoods(searchBeans, callback);
            }
        });

    }

    /**
     * Binds one stock entry per row and keeps row edits in the item itself, because RecyclerView
     * reuses row views for other items while scrolling.
     */
    public class Adapter extends BaseQuickAdapter<GoodsStockBean.SearchBean, BaseViewHolder> {
        public Adapter(int layoutResId, @Nullable List<GoodsStockBean.SearchBean> datas) {
            super(layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, GoodsStockBean.SearchBean item) {
            holder.setText(R.id.goods_name, item.getGoods_name());
            holder.setText(R.id.goods_unit, item.getGoods_unit());
            // Stock is turned into text first; an int passed to setText would be read as a string
            // resource id.
            holder.setText(R.id.goods_stock, item.getStock() + "");
            RadioGroup radioGroup = holder.getView(R.id.goods_radio);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Only the two known buttons change the item; any other id, such as the one
                    // reported when the group is cleared, leaves the flag as it was.
                    switch (checkedId) {
                        case R.id.goods_add:
                            item.setAdd(true);
                            break;
                        case R.id.goods_reduce:
                            item.setAdd(false);
                            break;
                    }
                }
            });
            // A reused row shows this item's choice and amount, set after the last bind's listener
            // and watcher are replaced or taken off, so no other item is written.
            radioGroup.check(item.isAdd() ? R.id.goods_add : R.id.goods_reduce);
            EditText editText = holder.getView(R.id.et_stock);
            // The view's tag holds the watcher added when this row view was last bound, so it can
            // be found and removed before the view shows a different item.
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
            // The field is filled while no watcher is attached, so loading the saved amount does
            // not write it back into the item.
            editText.setText(item.getChangeSum());
            editText.setTag(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    item.setChangeSum(s.toString());
                }
            });
            // The watcher is attached only now, so from here on every edit goes to this row's
            // current item.
            editText.addTextChangedListener((TextWatcher) editText.getTag());
        }
    }

}
