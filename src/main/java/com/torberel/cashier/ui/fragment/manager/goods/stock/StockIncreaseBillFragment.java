/*
 * Lists stock-in and stock-out bill records as a paged, pull-to-refresh list, filtered by bill
 * type, stock way, a number field and a remarks field. The "type" argument picks the layout: 0
 * shows a bill-type spinner and no title, while 1 or 2 fixes the type, adds a title and shows the
 * way spinner and create button. The filters live in fields (page, type, way, operater_id) that
 * getBillList reads on every request, so reset, query and queryOn set them first and then call it.
 * Row clicks and the create button call the parent StockIncreaseFragment, so this fragment must be
 * nested in one.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torberel.cashier.R;
import com.torberel.cashier.core.MvpFragment;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.KeyBean;
import com.torberel.cashier.mvp.model.manager.goods.StockBillListBean;
import com.torberel.cashier.mvp.model.manager.goods.StockWaysBean;
import com.torberel.cashier.mvp.presenter.manager.StockIncreaseBillPresenter;
import com.torberel.cashier.mvp.view.manager.StockIncreaseBillView;
import com.torberel.cashier.ui.adapter.manager.StockIncreaseBillAdapter;
import com.torberel.cashier.utils.Callback;

import java.util.ArrayList;

/**
 * 进出库流水
 */

public class StockIncreaseBillFragment extends MvpFragment<StockIncreaseBillView, StockIncreaseBillPresenter> implements StockIncreaseBillView {


    /**
     * These fields are filled by ButterKnife.bind in onCreateView and set back to null by
     * unbinder.unbind in onDestroyView, so they are null outside that span.
     */
    @BindView(R.id.spinner_increase)
    Spinner spinnerIncrease;
    @BindView(R.id.no_search)
    EditText noSearch;
    @BindView(R.id.btn_query)
    Button btnQuery;
    @BindView(R.id.btn_create)
    Button btnCreate;
    @BindView(R.id.recyview)
    RecyclerView recyview;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.layout_not_content)
    LinearLayout layoutNotContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.remarks_search)
    EditText remarksSearch;
    @BindView(R.id.btn_reset)
    TextView btnReset;
    @BindView(R.id.spinner_billtype)
    Spinner spinnerBilltype;
    @BindView(R.id.tv_function)
    TextView tvFunction;

    /**
     * Shares the dataBeans list, which getBillList changes before calling notifyDataSetChanged.
     */
    StockIncreaseBillAdapter billAdapter;

    Unbinder unbinder;
    /**
     * A reply with at least this many rows means more may follow, so page advances and load-more
     * stays on.
     */
    int size = 15;
    /**
     * The next page to request; 1 makes the reply replace the list instead of appending to it.
     */
    int page = 1;
    int type = 1;//1为入库，2出库
    /**
     * Key of the chosen stock way; 0 is the key of the placeholder entry.
     */
    int way = 0;
    /**
     * Only ever set to 0 in this class, and sent unchanged with every request.
     */
    int operater_id = 0;
    ArrayList<StockBillListBean.DataBean> dataBeans = new ArrayList<>();
    ArrayList<StockWaysBean.WaysBean> waysBeans = new ArrayList<>();
    ArrayList<KeyBean> billType = new ArrayList<>();

    ArrayAdapter<KeyBean> keyBeanArrayAdapter;
    ArrayAdapter<StockWaysBean.WaysBean> arrayAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() must be non-null here; a missing "type" key gives 0, the untitled
        // combined view.
        type = getArguments().getInt("type", 0);
        if (type == 0) {
            root = inflater.inflate(R.layout.fragment_stock_increase_bill, null);
        } else {
            // Type 1 gets the "商品入库" title and any other non-zero type gets "商品出库".
            root = getTitleLayout(inflater, R.layout.fragment_stock_increase_bill, type == 1 ? "商品入库" : "商品出库");
        }
        unbinder = ButterKnife.bind(this, root);
        initView();
        return root;
    }

    private void initView() {

        // Type 0 shows only the bill-type spinner; types 1 and 2 hide it and show the way spinner,
        // create button and tvFunction instead.
        spinnerBilltype.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        btnCreate.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        spinnerIncrease.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        btnCreate.setText(type == 1 ? "新建入库" : "新建出库");
        tvFunction.setVisibility(type == 0 ? View.GONE : View.VISIBLE);

        billType.add(new KeyBean("请选择流水类型", 0));
        billType.add(new KeyBean("入库", 1));
        billType.add(new KeyBean("出库", 2));

        keyBeanArrayAdapter = new ArrayAdapter<KeyBean>(getContext(), R.layout.item_spinner, R.id.tv_spinner, billType);
        spinnerBilltype.setAdapter(keyBeanArrayAdapter);
        spinnerBilltype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selection only updates the filter field; the list changes on the next query,
                // refresh or load-more.
                type = billType.get(position).getType();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The adapter receives type as it stands at this point, before any spinner selection.
        billAdapter = new StockIncreaseBillAdapter(R.layout.item_stock_bill, dataBeans, type);
        recyview.setAdapter(billAdapter);
        recyview.setLayoutManager(new LinearLayoutManager(getContext()));


        // A child click passes that row's bean to the parent; the cast throws ClassCastException
        // under any other parent type.
        billAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ((StockIncreaseFragment) getParentFragment()).showBillDetails(dataBeans.get(position));
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Requests the current value of page, which getBillList already advanced after the
                // last full page.
                getBillList();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Going back to page 1 makes the reply clear the list instead of appending.
                page = 1;
                getBillList();
            }
        });

        arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner, R.id.tv_spinner, waysBeans);
        spinnerIncrease.setAdapter(arrayAdapter);
        spinnerIncrease.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder added in showStockWays, so picking it sets way
                // back to 0.
                way = waysBeans.get(position).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The ways arrive asynchronously, so the way spinner stays empty until showStockWays fills
        // waysBeans.
        CommonController.getInstance(getContext()).getStockWays(new Callback<ArrayList<StockWaysBean>>() {
            @Override
            public void success(ArrayList<StockWaysBean> stockWaysBeen) {
                showStockWays(stockWaysBeen);
            }
        });

        getBillList();
    }

    private void getBillList() {
        CommonController.getInstance(getContext()).getStockBillList(page, type, way, operater_id, noSearch.getText().toString(), remarksSearch.getText().toString(), new Callback<StockBillListBean>() {
            @Override
            public void success(StockBillListBean stockBillListBean) {
                // A reply that comes after onDestroyView finds the views unbound, and is dropped.
                if (refreshLayout == null)
                    return;
                // Example: on page 1 a reply of 15 rows clears the list, adds 15 and moves page to
                // 2 with load-more on; a later reply of 7 rows appends them for 22 in total,
                // leaves page at 2 and turns load-more off.
                if (page == 1) {
                    dataBeans.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                dataBeans.addAll(stockBillListBean.getData());
                billAdapter.notifyDataSetChanged();
                // The empty view is shown only when the whole list is empty, not when a single
                // page comes back empty.
                layoutNotContent.setVisibility(dataBeans.size() == 0 ? View.VISIBLE : View.GONE);
                if (stockBillListBean.getData().size() >= size) {
                    page++;
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        });
    }

    private void reset() {
        // Puts every filter back to its default and reloads from page 1.
        page = 1;
        operater_id = 0;
        spinnerIncrease.setSelection(0);
        spinnerBilltype.setSelection(0);
        // The bill type goes back to the page's own: the argument's 1 or 2, or 0 (any) without one.
        type = getArguments().getInt("type", 0);
        way = 0;
        noSearch.setText("");
        remarksSearch.setText("");
        getBillList();
    }

    @Override
    protected StockIncreaseBillPresenter createPresenter() {
        return new StockIncreaseBillPresenter();
    }

    @Override
    public void showStockWays(ArrayList<StockWaysBean> stocks) {
        waysBeans.clear();
        StockWaysBean.WaysBean waysBean = new StockWaysBean.WaysBean();
        waysBean.setKey(0);
        waysBean.setLabel(type == 1 ? "请选择入库方式" : "请选择出库方式");
        waysBeans.add(waysBean);
        // Type 1 reads the first entry's ways and any other type reads the second, using type as
        // it is when the reply arrives.
        waysBeans.addAll(stocks.get(type == 1 ? 0 : 1).getWays());
        // Skips the refresh when this runs before initView has created the adapter.
        if (arrayAdapter!=null)
            arrayAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is what the refreshLayout check in getBillList's callback
        // detects.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_reset, R.id.btn_query, R.id.btn_create})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                reset();
                break;
            case R.id.btn_query:
                // Keeps the current filters but starts again from page 1.
                page = 1;
                getBillList();
                break;
            case R.id.btn_create:
                ((StockIncreaseFragment) getParentFragment()).createStock();
                break;
        }
    }

    /**
     * Resets the filters as reset does, but puts orderNum into the remarks field, not the number
     * field, before loading page 1; the views must still be bound.
     */
    public void queryOn(String orderNum) {
        noSearch.setText("");
        page = 1;
        operater_id = 0;
        spinnerIncrease.setSelection(0);
        spinnerBilltype.setSelection(0);
        // The bill type goes back to the page's own: the argument's 1 or 2, or 0 (any) without one.
        type = getArguments().getInt("type", 0);
        way = 0;
        remarksSearch.setText(orderNum);
        getBillList();
    }
}
