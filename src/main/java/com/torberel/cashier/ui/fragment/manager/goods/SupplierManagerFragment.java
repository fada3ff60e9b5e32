/*
 * Shows the supplier list with name and mobile search boxes, pull-to-refresh and a button that
 * opens a dialog for adding a supplier. onCreateView inflates the titled layout, binds the views
 * and runs initView, which attaches the adapter to the shared dataBeans list and makes the first
 * request. Refresh, query, reset and a successful create all go through getData. getData reloads
 * the whole list from CommonController and filters it by the current search text. The bound fields
 * are non-null only between ButterKnife.bind in onCreateView and unbind in onDestroyView.
 */
package com.torberel.cashier.ui.fragment.manager.goods;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torberel.cashier.R;
import com.torberel.cashier.core.MvpFragment;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.manager.goods.SupplierBean;
import com.torberel.cashier.mvp.presenter.manager.SupplierManagerPresenter;
import com.torberel.cashier.mvp.view.manager.SupplierManagerView;
import com.torberel.cashier.ui.adapter.SupplierAdapter;
import com.torberel.cashier.ui.dialog.CreateSupplierDialog;
import com.torberel.cashier.ui.widget.DividerItemDecoration;
import com.torberel.cashier.utils.Callback;

import java.util.ArrayList;

/**
 * 供应商管理
 */
public class SupplierManagerFragment extends MvpFragment<SupplierManagerView, SupplierManagerPresenter>
        implements SupplierManagerView {


    @BindView(R.id.recyview)
    RecyclerView recyview;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.layout_not_content)
    LinearLayout layoutNotContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind on it, which clears every bound
     * field and button listener.
     */
    Unbinder unbinder;
    @BindView(R.id.btn_create_supplier)
    Button btnCreateSupplier;

    @BindView(R.id.btn_reset)
    TextView btnReset;
    @BindView(R.id.btn_query)
    Button btnQuery;

    /**
     * Backing list shared with supplierAdapter; it is cleared and refilled in place, so the
     * adapter keeps the same reference and only needs notifyDataSetChanged.
     */
    ArrayList<SupplierBean.DataBean> dataBeans = new ArrayList<>();
    SupplierAdapter supplierAdapter;
    @BindView(R.id.name_search)
    EditText nameSearch;
    @BindView(R.id.mobile_search)
    EditText mobileSearch;
    /**
     * Kept in a field so the creation callback can dismiss the same dialog that was shown.
     */
    CreateSupplierDialog createSupplierDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = getTitleLayout(inflater, R.layout.fragment_supplier_manager, "供应商列表");
        // Binding must happen before initView, which reads the bound views straight away.
        unbinder = ButterKnife.bind(this, root);
        initView();
        return root;
    }

    /**
     * The adapter is attached to the empty dataBeans list before any data arrives, so later loads
     * only refill that list; the refresh gesture and the initial load both call getData.
     */
    private void initView() {

        tvTips.setText("暂无供应商");
        supplierAdapter = new SupplierAdapter(R.layout.item_supplier, dataBeans);
        recyview.setAdapter(supplierAdapter);
        recyview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyview.addItemDecoration(new DividerItemDecoration(getContext(), 0));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        getData();
    }

    /**
     * Fetches the full supplier list and filters it on the client, so 查询 sends no search terms
     * with the request.
     */
    private void getData() {

        // The list is replaced only when the request succeeds; a failure (null) ends the refresh
        // and keeps the rows.
        CommonController.getInstance(getContext()).getSupplierList(new Callback<SupplierBean>() {
            @Override
            public void success(SupplierBean result) {
                // A reply that comes after onDestroyView finds the views unbound, and is dropped.
                if (refreshLayout == null)
                    return;
                refreshLayout.finishRefresh();
                if (result == null)
                    return;
                // Clearing before the loop means a reply with no matches leaves an empty list, not
                // the previous rows.
                dataBeans.clear();
                // 查询 keeps the suppliers whose name and mobile contain what the search boxes hold.
                String name = nameSearch.getText().toString().trim(), mobile = mobileSearch.getText().toString().trim();
                // Both boxes are trimmed, and an empty box matches every supplier because
                // contains("") is true; e.g. name "  Li " becomes "Li", so with an empty mobile
                // box "Lin Trade" is kept and "Wang" is dropped.
                for (SupplierBean.DataBean bean : result.getData()) {
                    if (bean.getSupplier_name().contains(name) && bean.getMobile().contains(mobile)) {
                        dataBeans.add(bean);
                    }
                }
                // One notify after the whole list is rebuilt redraws all rows at once.
                supplierAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected SupplierManagerPresenter createPresenter() {
        return new SupplierManagerPresenter();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The three buttons reach this method through the click listeners set by the binding class,
     * and the switch tells them apart by view id.
     */
    @OnClick({R.id.btn_create_supplier, R.id.btn_reset, R.id.btn_query})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_create_supplier:
                // A new dialog is built for each click; its callback reloads the list so the new
                // supplier shows up, then closes the dialog.
                createSupplierDialog = new CreateSupplierDialog(getContext(), new Callback() {
                    @Override
                    public void success(Object result) {
                        getData();
                        createSupplierDialog.dismiss();
                    }
                });
                createSupplierDialog.show();
                break;
            case R.id.btn_reset:
                // Emptying both boxes before getData makes the filter keep every supplier.
                nameSearch.setText("");
                mobileSearch.setText("");
                getData();
                break;
            // Reloads, using whatever the boxes hold now as the filter.
            case R.id.btn_query:
                getData();
                break;
        }
    }
}
