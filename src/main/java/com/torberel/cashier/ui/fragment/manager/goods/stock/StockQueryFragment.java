/*
 * Shows a paged, searchable list of stock records and lets each row open its bill view or a
 * stock-warning dialog. View creation binds the views, sets up the adapter and the refresh and
 * load-more listeners, and then sends the first request through reset. Refresh, the query button
 * and load-more all call the presenter's getStockList with the shared page counter, the two
 * category ids and the trimmed name and code text. The presenter answers through showStockList.
 * Requests that start over set page to 1 first, and showStockList advances it, so every path
 * depends on that one counter.
 */
package com.torberel.cashier.ui.fragment.manager.goods.stock;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torberel.cashier.R;
import com.torberel.cashier.core.MvpFragment;
import com.torberel.cashier.mvp.model.manager.goods.StockBean;
import com.torberel.cashier.mvp.presenter.manager.StockQueryPresenter;
import com.torberel.cashier.mvp.view.manager.StockQueryView;
import com.torberel.cashier.ui.adapter.manager.StockAdapter;
import com.torberel.cashier.ui.dialog.StockWarnDialog;
import com.torberel.cashier.ui.fragment.manager.goods.GoodsStockFragment;
import com.torberel.cashier.ui.widget.DividerItemDecoration;
import com.torberel.cashier.utils.Callback;

import java.util.ArrayList;

public class StockQueryFragment extends MvpFragment<StockQueryView, StockQueryPresenter> implements StockQueryView {
    @BindView(R.id.spinner_goodstype)
    Spinner spinnerGoodstype;
    @BindView(R.id.name_search)
    EditText nameSearch;
    @BindView(R.id.code_search)
    EditText codeSearch;
    @BindView(R.id.btn_query)
    Button btnQuery;
    @BindView(R.id.recyview)
    RecyclerView recyview;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.layout_not_content)
    LinearLayout layoutNotContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    /**
     * Next page to request; every full reload sets it back to 1, and showStockList advances it
     * only after a full page arrives.
     */
    int page = 1;
    int shop_cate_id1 = 0;
    int shop_cate_id2 = 0;
    /**
     * Page size: a batch with at least this many rows is taken to mean more rows may follow.
     */
    int size = 15;
    StockAdapter stockAdapter;
    /**
     * Backing list shared with stockAdapter, so it is changed in place and the adapter notified
     * rather than being replaced.
     */
    ArrayList<StockBean> stockBeans = new ArrayList<>();
    StockWarnDialog stockWarnDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_stock_query,null);
        // Binding has to happen before init, which uses the bound views at once.
        unbinder = ButterKnife.bind(this, root);
        init();
        return root;
    }

    private void init() {
        stockAdapter = new StockAdapter(R.layout.item_stock,stockBeans);
        recyview.setAdapter(stockAdapter);
        recyview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyview.addItemDecoration(new DividerItemDecoration(getContext(), 0));
        stockAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.btn_bill:
                        ((GoodsStockFragment)getParentFragment()).showBill(stockBeans.get(position).getGoods_sn());
                        break;
                    case R.id.btn_warnning:
                        stockWarnDialog = new StockWarnDialog(getContext(), stockBeans.get(position), new Callback() {
                            @Override
                            public void success(Object data) {
                                // autoRefresh runs the refresh listener below, so a saved warning
                                // reloads the list from page 1 before the dialog closes.
                                refreshLayout.autoRefresh();
                                stockWarnDialog.dismiss();
                            }
                        });
                        stockWarnDialog.show();
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mvpPresenter.getStockList(page,shop_cate_id1,shop_cate_id2,nameSearch.getText().toString().trim(),codeSearch.getText().toString().trim());
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is not reset here: it already points at the next page, because
                // showStockList raised it after the last full batch.
                mvpPresenter.getStockList(page,shop_cate_id1,shop_cate_id2,nameSearch.getText().toString().trim(),codeSearch.getText().toString().trim());
            }
        });
        // Clears the filters and search fields and sends the first page-1 request while the view
        // is still being created.
        reset();
        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mvpPresenter.getStockList(page,shop_cate_id1,shop_cate_id2,nameSearch.getText().toString().trim(),codeSearch.getText().toString().trim());
            }
        });

    }

    /**
     * Supplies a new StockQueryPresenter to the MvpFragment base class through this override.
     */
    @Override
    protected StockQueryPresenter createPresenter() {
        return new StockQueryPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void reset() {
        page = 1;
        shop_cate_id1 = 0;
        shop_cate_id2 = 0;
        nameSearch.setText("");
        codeSearch.setText("");
        mvpPresenter.getStockList(page,shop_cate_id1,shop_cate_id2,nameSearch.getText().toString().trim(),codeSearch.getText().toString().trim());
    }

    @Override
    public void showStockList(ArrayList<StockBean> stockBeans) {
        // page 1 means a fresh load, so old rows are dropped and the refresh animation ends;
        // otherwise this batch answers a load-more.
        if(page == 1){
            this.stockBeans.clear();
            refreshLayout.finishRefresh();
        }else {
            refreshLayout.finishLoadMore();
        }
        this.stockBeans.addAll(stockBeans);
        // Example with size 15: 15 rows on page 1 move page to 2 and keep load-more on, and a
        // later batch of 7 leaves page at 2 and turns load-more off.
        if(stockBeans.size()>=size){
            page++;
        }
        refreshLayout.setEnableLoadMore(stockBeans.size()>=size);
        stockAdapter.notifyDataSetChanged();
        // The empty-state layout follows the accumulated list, not the last batch, so an empty
        // later page keeps the rows already shown.
        if(this.stockBeans.size()==0){layoutNotContent.setVisibility(View.VISIBLE);}else{layoutNotContent.setVisibility(View.GONE);}
    }
}
