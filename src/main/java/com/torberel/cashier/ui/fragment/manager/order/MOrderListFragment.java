/*
 * Shows a paged, filterable list of orders and hands a chosen order's number to the parent
 * MOrderFragment. Filters are the search text, a date range from DateRangeDialog and a payment
 * type from spinnerPay. Each fresh query (refresh, search, date pick, reset) sets page to 1 and
 * calls mvpPresenter.getOrderList, while load-more reuses the stored page and pay_type. Results
 * come back through showOrderList, which replaces or appends to orderBeans, the list given to
 * mOrderAdapter, and decides whether another page exists.
 */
package com.torberel.cashier.ui.fragment.manager.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.torberel.cashier.mvp.model.goods.OrderBean;
import com.torberel.cashier.mvp.model.manager.order.PaymentBean;
import com.torberel.cashier.mvp.presenter.manager.MOrderListPresenter;
import com.torberel.cashier.mvp.view.manager.MOrderListView;
import com.torberel.cashier.ui.adapter.manager.MOrderAdapter;
import com.torberel.cashier.ui.dialog.DateRangeDialog;
import com.torberel.cashier.ui.widget.DividerItemDecoration;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MOrderListFragment extends MvpFragment<MOrderListView, MOrderListPresenter> implements MOrderListView {


    @BindView(R.id.spinner_pay)
    Spinner spinnerPay;
    @BindView(R.id.spinner_delivery)
    Spinner spinnerDelivery;
    @BindView(R.id.all_checkbox)
    CheckBox allCheckbox;
    @BindView(R.id.goods_recy)
    RecyclerView goodsRecy;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.layout_not_content)
    LinearLayout layoutNotContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_time)
    TextView btnTime;
    @BindView(R.id.morder_search)
    EditText morderSearch;
    @BindView(R.id.btn_search)
    ImageView btnSearch;
    @BindView(R.id.btn_rest)
    TextView btnRest;

    Unbinder unbinder;

    /**
     * Rows shown by mOrderAdapter; showOrderList clears and appends to it in place, and the
     * details click reads order numbers from it by position.
     */
    ArrayList<OrderBean.DataBean> orderBeans = new ArrayList<>();
    ArrayAdapter<PaymentBean> payWayAdapter;

    MOrderAdapter mOrderAdapter;

    DateRangeDialog dateRangeDialog;

    String order_no = "";
    /**
     * Date filter in the form "start - end", the same text shown on btnTime; the two are always
     * set together.
     */
    String time_range = "";
    String pay_type = "";
    String today = "";
    /**
     * Next page to request, starting at 1 and advanced by showOrderList only after a full page
     * arrives; size is both the page length and the threshold for deciding more pages exist.
     */
    int page = 1;
    int size = 20;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_morder_list, null);
        unbinder = ButterKnife.bind(this, root);
        initView();
        return root;
    }

    private void initView() {

        // The default range is today to today, and the filter string is read back from btnTime so
        // the stored value and the shown text stay identical.
        today = DateTimeUtil.getCurrentTime();
        btnTime.setText(today + " - " + today);
        time_range = btnTime.getText().toString();
        tvTips.setText("暂无数据");

        // Payment options come from PaymentBean.getPayWayList; reset selects entry 0.
        payWayAdapter = new ArrayAdapter<PaymentBean>(getActivity(), R.layout.item_spinner, R.id.tv_spinner, PaymentBean.getPayWayList());
        spinnerPay.setAdapter(payWayAdapter);


        mOrderAdapter = new MOrderAdapter(R.layout.item_m_order, orderBeans);
        goodsRecy.setAdapter(mOrderAdapter);
        goodsRecy.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsRecy.addItemDecoration(new DividerItemDecoration(getContext(), 0));

        mOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the details button in a row opens details; position indexes orderBeans, the
                // same list the adapter shows.
                if (view.getId() == R.id.btn_details) {
                    ((MOrderFragment) getParentFragment()).showDetails(orderBeans.get(position).getOrder_no());
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Does not reset page or re-read spinnerPay: it requests the page left by
                // showOrderList with the pay_type of the last fresh query, but reads the search
                // text as it is now.
                mvpPresenter.getOrderList(page, size, morderSearch.getText().toString(), time_range, pay_type);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // A fresh query: page 1 makes showOrderList drop the old rows, and the payment
                // filter is taken from the way name of the spinner's current PaymentBean.
                pay_type = ((PaymentBean) spinnerPay.getSelectedItem()).getWay_name();
                mvpPresenter.getOrderList(page, size, morderSearch.getText().toString(), time_range, pay_type);
            }
        });

        dateRangeDialog = new DateRangeDialog(getContext(), new Callback<HashMap<String, String>>() {
            @Override
            public void success(HashMap<String, String> dateRangeHashMap) {
                // The dialog returns "start_date" and "end_date"; they are joined with " - " in
                // the same format as the default range, shown on btnTime and used at once for a
                // page-1 query.
                time_range = dateRangeHashMap.get("start_date") + " - " + dateRangeHashMap.get("end_date");
                btnTime.setText(time_range);
                page = 1;
                pay_type = ((PaymentBean) spinnerPay.getSelectedItem()).getWay_name();
                mvpPresenter.getOrderList(page, size, morderSearch.getText().toString(), time_range, pay_type);
            }
        });

        // Issues the first request with today's range, empty search text and empty pay type.
        reset();
    }


    @Override
    protected MOrderListPresenter createPresenter() {
        return new MOrderListPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void showOrderList(OrderBean orderBean) {
        if (orderBean == null) {
            return;
        }
        // For any fresh query page is still 1 here, because the increment below comes after this
        // check; a first-page response replaces the rows and ends pull-to-refresh, any later page
        // appends and ends load-more.
        if (page == 1) {
            orderBeans.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }

        // A full page means more may exist: with size 20, a first response of 20 rows moves page
        // to 2 and keeps load-more on; if page 2 then returns 7 rows, page stays 2, load-more is
        // turned off and the list holds 27 rows.
        if (orderBean.getData().size() >= size) {
            page += 1;
        }

        refreshLayout.setEnableLoadMore(orderBean.getData().size() >= size);

        orderBeans.addAll(orderBean.getData());
        // The empty-state layout depends on the combined list, so an empty later page does not
        // hide rows already shown.
        if (orderBeans.size() == 0) {
            layoutNotContent.setVisibility(View.VISIBLE);
        } else {
            layoutNotContent.setVisibility(View.GONE);
        }
        mOrderAdapter.notifyDataSetChanged();
    }

    /**
     * Restores the default filters and queries again. pay_type becomes an empty string rather than
     * the name of spinner entry 0, so this request carries no payment filter; the next refresh or
     * search takes the spinner's name instead.
     */
    private void reset() {
        page = 1;
        btnTime.setText(today + " - " + today);
        time_range = btnTime.getText().toString();
        morderSearch.setText("");
        pay_type = "";
        spinnerPay.setSelection(0);
        mvpPresenter.getOrderList(page, size, morderSearch.getText().toString(), time_range, pay_type);
    }

    /**
     * One handler for three buttons, wired through the view binding; the date button only opens
     * the dialog, whose callback runs the query.
     */
    @OnClick({R.id.btn_time, R.id.btn_search, R.id.btn_rest})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_time:
                dateRangeDialog.show();
                break;
            case R.id.btn_search:
                // Search is a fresh query using the current text, the stored time_range and the
                // spinner's payment type.
                page = 1;
                pay_type = ((PaymentBean) spinnerPay.getSelectedItem()).getWay_name();
                mvpPresenter.getOrderList(page, size, morderSearch.getText().toString(), time_range, pay_type);
                break;
            case R.id.btn_rest:
                reset();
                break;
        }
    }
}
