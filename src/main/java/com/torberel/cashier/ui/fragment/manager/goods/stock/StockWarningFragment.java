/*
 * Lists goods whose stock is flagged for warning, filtered by a two-level category choice, a name
 * and a number, and loaded page by page. It also shows and edits the global warning switch and
 * warning count. initView sets up the list, both category spinners and the switch. It then asks
 * the presenter for the first page, the category tree and the warning settings. Answers come back
 * through showStockList, showGoodsCate and showWarnInfo. The spinners, the buttons and the refresh
 * listeners all share the page counter and the two category ids.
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
import com.torberel.cashier.mvp.model.manager.goods.GoodsCateBean;
import com.torberel.cashier.mvp.model.manager.goods.StockBean;
import com.torberel.cashier.mvp.model.manager.goods.StockWarnBean;
import com.torberel.cashier.mvp.presenter.manager.StockWarningPresenter;
import com.torberel.cashier.mvp.view.manager.StockWarningView;
import com.torberel.cashier.ui.adapter.StockWarningAdapter;
import com.torberel.cashier.ui.dialog.InputDialog;
import com.torberel.cashier.ui.dialog.StockWarnDialog;
import com.torberel.cashier.ui.widget.DividerItemDecoration;
import com.torberel.cashier.utils.Callback;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;

public class StockWarningFragment extends MvpFragment<StockWarningView, StockWarningPresenter> implements StockWarningView {
    @BindView(R.id.spinner_cate1)
    Spinner spinnerCate1;
    @BindView(R.id.spinner_cate2)
    Spinner spinnerCate2;
    @BindView(R.id.btn_reset)
    TextView btnReset;
    @BindView(R.id.btn_query)
    Button btnQuery;
    @BindView(R.id.name_search)
    EditText nameSearch;
    @BindView(R.id.no_search)
    EditText noSearch;
    @BindView(R.id.recyview)
    RecyclerView recyview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_warn)
    TextView tvWarn;
    @BindView(R.id.warn_switch)
    SwitchButton warnSwitch;
    Unbinder unbinder;
    StockWarningAdapter warningAdapter;
    StockWarnBean stockWarnBean;
    /**
     * Rows shown by warningAdapter; changed in place so the adapter, which holds this same list,
     * sees every change.
     */
    ArrayList<StockBean> data = new ArrayList<>();
    int page = 1;
    /**
     * Category filters sent with each list request; 0 comes from the placeholder entries and the
     * reset button.
     */
    int shopCatId1 = 0;
    int shopCatId2 = 0;
    /**
     * Page size for this list: a batch of at least 20 rows keeps load-more enabled.
     */
    int size = 20;
    StockWarnDialog stockWarnDialog;
    /**
     * Level-1 spinner data; showGoodsCate puts a placeholder with catId 0 at index 0, ahead of the
     * server's categories.
     */
    ArrayList<GoodsCateBean> goodsCateBeans = new ArrayList<>();
    /**
     * Level-2 spinner data, rebuilt from the chosen level-1 entry each time that selection
     * changes.
     */
    ArrayList<GoodsCateBean.ChildBean> childBeans = new ArrayList<>();
    ArrayAdapter<GoodsCateBean> level1Adapter;
    ArrayAdapter<GoodsCateBean.ChildBean> level2Adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = getTitleLayout(inflater, R.layout.fragment_stock_warning, "库存预警");
        unbinder = ButterKnife.bind(this, root);
        initView();
        return root;
    }

    private void initView() {
        warningAdapter = new StockWarningAdapter(R.layout.item_stock_warning, data);
        recyview.setAdapter(warningAdapter);
        recyview.setLayoutManager(new LinearLayoutManager(getContext()));
        warningAdapter.setEmptyView(getNotContentView("暂无商品"));
        // First request is page 1 with both category ids 0 and the search fields as they stand,
        // untrimmed.
        mvpPresenter.getWarnList(page, shopCatId1, shopCatId2, nameSearch.getText().toString(), noSearch.getText().toString());
        warningAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_warn:
                        stockWarnDialog = new StockWarnDialog(getContext(), data.get(position), new Callback() {
                            @Override
                            public void success(Object data) {
                                // autoRefresh runs the refresh listener, which reloads from page 1
                                // so the edited row shows its new warning.
                                refreshLayout.autoRefresh();
                                stockWarnDialog.dismiss();
                            }
                        });
                        stockWarnDialog.show();
                        break;
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Uses page as showStockList left it, which already points at the next page after
                // a full batch.
                mvpPresenter.getWarnList(page, shopCatId1, shopCatId2, nameSearch.getText().toString(), noSearch.getText().toString());
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mvpPresenter.getWarnList(page, shopCatId1, shopCatId2, nameSearch.getText().toString(), noSearch.getText().toString());
            }
        });
        recyview.addItemDecoration(new DividerItemDecoration(getContext(), 0));
        // The ArrayAdapter wraps goodsCateBeans directly and fills tv_spinner from each item's
        // toString, so refilling the list and notifying updates the spinner.
        level1Adapter = new ArrayAdapter<GoodsCateBean>(getContext(), R.layout.item_spinner, R.id.tv_spinner, goodsCateBeans);
        spinnerCate1.setAdapter(level1Adapter);
        spinnerCate1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Rebuilds the level-2 choices for the chosen level-1 entry and records its id as
                // the level-1 filter.
                childBeans.clear();
                shopCatId1 = goodsCateBeans.get(i).getCatId();
                GoodsCateBean.ChildBean childBean = new GoodsCateBean.ChildBean();
                // The level-2 placeholder reads differently when the chosen category has no
                // children, but it always carries catId 0.
                childBean.setCatName(goodsCateBeans.get(i).getChild() == null || goodsCateBeans.get(i).getChild().size() == 0 ? "当前没有可选分类" : "请选择二级分类");
                childBean.setCatId(0);
                childBeans.add(childBean);
                // getChild may be null, so only the placeholder is kept in that case.
                if (goodsCateBeans.get(i).getChild() != null) {
                    childBeans.addAll(goodsCateBeans.get(i).getChild());
                }
                level2Adapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The level-1 listener above reads level2Adapter, so this must exist before the first
        // selection callback is delivered.
        level2Adapter = new ArrayAdapter<GoodsCateBean.ChildBean>(getContext(), R.layout.item_spinner, R.id.tv_spinner, childBeans);
        spinnerCate2.setAdapter(level2Adapter);
        spinnerCate2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                shopCatId2 = childBeans.get(i).getCatId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        warnSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The switch is sent as 1 for on and 0 for off, matching the value that
                // showWarnInfo reads back.
                mvpPresenter.setWarnSwitch(isChecked ? 1 : 0);
            }
        });
        // Category tree and warning settings load alongside the first list page; their answers
        // fill the spinners and the warning row.
        mvpPresenter.getLevelList();
        mvpPresenter.getSysWarn();
    }

    @Override
    protected StockWarningPresenter createPresenter() {
        return new StockWarningPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showStockList(ArrayList<StockBean> stockBeans) {
        // page 1 marks a fresh load, so earlier rows are dropped; otherwise the batch is appended
        // for load-more.
        if (page == 1) data.clear();
        data.addAll(stockBeans);
        warningAdapter.notifyDataSetChanged();
        // Example: 20 rows on page 1 move page to 2 and enable load-more, while a later batch of 5
        // leaves page unchanged and disables it.
        if (stockBeans.size() >= size) {
            page++;
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        // Both animations are ended because this method cannot tell whether a refresh or a
        // load-more asked for the batch.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showGoodsCate(ArrayList<GoodsCateBean> goodsCate) {
        goodsCateBeans.clear();
        GoodsCateBean goodsCateBean = new GoodsCateBean();
        // With 3 server categories the spinner holds 4 entries, and index 2 is the second server
        // category; an empty result leaves only the placeholder.
        goodsCateBean.setCatName(goodsCate.size() == 0 ? "当前没有可选分类" : "请选择一级分类");
        goodsCateBean.setCatId(0);
        goodsCateBeans.add(goodsCateBean);
        goodsCateBeans.addAll(goodsCate);
        level1Adapter.notifyDataSetChanged();
    }

    @Override
    public void showWarnInfo(StockWarnBean stockWarnInfo) {
        // Kept so the warning-count dialog can be opened with the last settings received.
        this.stockWarnBean = stockWarnInfo;
        warnSwitch.setChecked(stockWarnInfo.getStock_warn_switch() == 1);
        // The count is shown as text by joining it with an empty string.
        tvWarn.setText(stockWarnInfo.getStock_warn_count() + "");
    }

    @OnClick({R.id.btn_reset, R.id.btn_query, R.id.tv_warn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                // setSelection(0) picks the placeholders with catId 0. The selection listeners
                // may run only after layout, so the ids are cleared here for this query.
                page = 1;
                spinnerCate1.setSelection(0);
                spinnerCate2.setSelection(0);
                shopCatId1 = 0;
                shopCatId2 = 0;
                noSearch.setText("");
                nameSearch.setText("");
                mvpPresenter.getWarnList(page, shopCatId1, shopCatId2, nameSearch.getText().toString(), noSearch.getText().toString());
                break;
            case R.id.btn_query:
                // a new query starts again from the first page
                page = 1;
                mvpPresenter.getWarnList(page, shopCatId1, shopCatId2, nameSearch.getText().toString(), noSearch.getText().toString());
                break;
            case R.id.tv_warn:
                // Passes the last settings that showWarnInfo stored, which are null until that
                // answer has arrived; the entered text goes to the presenter's setWarn.
                new InputDialog(getContext(), stockWarnBean, "请输入预警库存", new Callback<String>() {
                    @Override
                    public void success(String data) {
                        mvpPresenter.setWarn(data);
                    }
                }).show();
                break;
        }
    }
}
