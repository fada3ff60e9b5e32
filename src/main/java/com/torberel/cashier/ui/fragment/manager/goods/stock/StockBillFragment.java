/*
 * Shows a paged, filterable list of stock-in and stock-out bills inside a parent fragment.
 * onCreateView binds the views and calls initView, which sets up the two filter spinners, the list
 * adapter and the refresh listeners, requests the available stock ways, and loads the first page.
 * Every query goes through getBillList, which sends the current page, type, way, operator id and
 * the two search texts; its reply either replaces the list (page 1) or appends to it. The filter
 * fields are shared state that the spinners, reset, queryOn and the query button change before the
 * next getBillList call.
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
import com.torberel.cashier.core.BaseFragment;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.KeyBean;
import com.torberel.cashier.mvp.model.manager.goods.StockBillListBean;
import com.torberel.cashier.mvp.model.manager.goods.StockWaysBean;
import com.torberel.cashier.ui.adapter.manager.StockIncreaseBillItemAdapter;
import com.torberel.cashier.ui.fragment.manager.goods.GoodsStockFragment;
import com.torberel.cashier.utils.Callback;

import java.util.ArrayList;

/**
 * 出入库单列表
 * way方式参考 StockWaysBean
 */

public class StockBillFragment extends BaseFragment {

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
     * 每页显示条数
     */
    int size = 15;
    /**
     * 页码
     */
    int page = 1;
    /**
     * 流水类型 (0=普通查询,1=入库,2=出库)
     */
    int type = 0;
    /**
     * 流水方式，取值参考 StockWaysBean
     */
    int way = 0;
    /**
     * 经办人id
     */
    int operater_id = 0;


    /**
     * The adapter and getBillList share the same dataBeans object, so rows are changed in place
     * and the adapter is only notified, never handed a new list.
     */
    StockIncreaseBillItemAdapter billAdapter;
    ArrayList<StockBillListBean.DataBean> dataBeans = new ArrayList<>();

    ArrayAdapter<StockWaysBean.WaysBean> arrayAdapter;


    /**
     * Backing list for spinnerIncrease; showStockWays refills it in place with a placeholder of
     * key 0 at position 0, so selecting position 0 sets way back to 0.
     */
    ArrayList<StockWaysBean.WaysBean> waysBeans = new ArrayList<>();
    /**
     * Fixed choices for spinnerBilltype, filled once in initView; position 0 carries type 0, the
     * plain-query value.
     */
    ArrayList<KeyBean> billType = new ArrayList<>();
    ArrayAdapter<KeyBean> keyBeanArrayAdapter;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_stock_bill, null);
        // The Unbinder is kept so onDestroyView can clear the bound fields; binding must happen
        // before initView touches any view.
        unbinder = ButterKnife.bind(this, root);
        initView();
        return root;
    }

    private void initView() {
        // Visibility follows type at the moment the view is built; with the initial type of 0, the
        // bill-type spinner shows while the create button, way spinner and function label are
        // hidden.
        spinnerBilltype.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        btnCreate.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        spinnerIncrease.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        // Only type 1 gets the stock-in label; any other type, including 0, gets the stock-out
        // text.
        btnCreate.setText(type == 1 ? "新建入库" : "新建出库");
        tvFunction.setVisibility(type == 0 ? View.GONE : View.VISIBLE);

        billType.add(new KeyBean("请选择流水类型", 0));
        billType.add(new KeyBean("入库", 1));
        billType.add(new KeyBean("出库", 2));
        keyBeanArrayAdapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner, R.id.tv_spinner, billType);
        spinnerBilltype.setAdapter(keyBeanArrayAdapter);

        /**
         * 选择流水类型
         */
        spinnerBilltype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Selecting a type only updates the field; nothing reloads until the query button,
                // a refresh or a load-more calls getBillList.
                type = billType.get(position).getType();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        /**
         * 流水列表
         */
        billAdapter = new StockIncreaseBillItemAdapter(R.layout.item_stock_bill, dataBeans, type);
        recyview.setAdapter(billAdapter);
        recyview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Clicking a child view of a row passes that row's bean to the parent, which must be a
        // GoodsStockFragment for the cast to succeed.
        billAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ((GoodsStockFragment) getParentFragment()).showBillDetails(dataBeans.get(position));
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more uses the current page, which the previous successful reply has already
                // advanced.
                getBillList();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 so the reply replaces the rows instead of
                // appending.
                page = 1;
                getBillList();
            }
        });
        arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner, R.id.tv_spinner, waysBeans);
        spinnerIncrease.setAdapter(arrayAdapter);
        spinnerIncrease.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // As with the bill type, only way is updated here; the list is not reloaded.
                way = waysBeans.get(position).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        /**
         * 加载出入库方式
         */
        CommonController.getInstance(getContext()).getStockWays(new Callback<ArrayList<StockWaysBean>>() {
            @Override
            public void success(ArrayList<StockWaysBean> bean) {
                showStockWays(bean);
            }
        });

        // First load uses the defaults: page 1, type 0, way 0, operator 0 and empty search texts.
        getBillList();

    }

    /**
     * 流水列表
     */
    private void getBillList() {
        CommonController.getInstance(getContext()).queryOrderItemByPage(page, type, way, operater_id, noSearch.getText().toString(), remarksSearch.getText().toString(), new Callback<StockBillListBean>() {
            @Override
            public void success(StockBillListBean bean) {
                // A reply that comes after onDestroyView finds the views unbound, and is dropped.
                if (refreshLayout == null)
                    return;
                // Page 1 means a fresh query, so old rows are dropped and the refresh animation
                // ends; any later page ends the load-more animation and appends.
                if (page == 1) {
                    dataBeans.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                dataBeans.addAll(bean.getData());
                billAdapter.notifyDataSetChanged();
                // The empty-state layout shows only when the whole list, not just this reply, has
                // no rows.
                layoutNotContent.setVisibility(dataBeans.size() == 0 ? View.VISIBLE : View.GONE);
                // A full page suggests more data: with size 15, a reply of 15 rows moves page from
                // 1 to 2 and keeps load-more on, while a reply of 9 rows leaves page unchanged and
                // turns load-more off.
                if (bean.getData().size() >= size) {
                    page++;
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }

            }
        });

    }

    /**
     * 重置搜索条件
     */
    private void reset() {
        // Restores every filter to its default and reloads page 1; type and way are also set
        // directly, so the reload uses the defaults whatever the spinner listeners do.
        page = 1;
        operater_id = 0;
        spinnerIncrease.setSelection(0);
        spinnerBilltype.setSelection(0);
        type = 0;
        way = 0;
        noSearch.setText("");
        remarksSearch.setText("");
        getBillList();
    }

    /**
     * 显示可用出入库方式
     */
    public void showStockWays(ArrayList<StockWaysBean> list) {
        // Rebuilds the way choices: a placeholder first, then the ways from list entry 0 when type
        // is 1 and entry 1 otherwise, so list needs at least two entries.
        waysBeans.clear();
        StockWaysBean.WaysBean waysBean = new StockWaysBean.WaysBean();
        waysBean.setKey(0);
        waysBean.setLabel(type == 1 ? "请选择入库方式" : "请选择出库方式");
        waysBeans.add(waysBean);
        waysBeans.addAll(list.get(type == 1 ? 0 : 1).getWays());
        // This public method may run before initView has created the adapter, hence the check.
        if (arrayAdapter != null) {
            arrayAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields, which is what the null check in getBillList's reply
        // relies on.
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.btn_reset, R.id.btn_query, R.id.btn_create})
    public void onClick(View view) {
        // The query button keeps the current filters but restarts at page 1 so results replace the
        // list.
        switch (view.getId()) {
            case R.id.btn_reset:
                reset();
                break;
            case R.id.btn_query:
                page = 1;
                getBillList();
                break;
            case R.id.btn_create:
                ((StockIncreaseFragment) getParentFragment()).createStock();
                break;
        }
    }


    /**
     * 普通搜索
     */
    public void queryOn(String query) {
        // Search from outside: clears every filter and the bill-number field, puts the text into
        // the remarks field, and loads page 1.
        noSearch.setText("");
        page = 1;
        operater_id = 0;
        spinnerIncrease.setSelection(0);
        spinnerBilltype.setSelection(0);
        type = 0;
        way = 0;
        remarksSearch.setText(query);
        getBillList();
    }
}
