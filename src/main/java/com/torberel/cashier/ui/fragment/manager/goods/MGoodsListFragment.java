/*
 * Shows goods as a paged, filterable list and lets a manager adjust stock, edit, move to the
 * recycle bin, restore or permanently delete one item or all checked items. User actions (tab,
 * category spinner, search, reset, pull-to-refresh, load-more and dialog confirmations) set the
 * filter fields and call the presenter. Results come back through showGoodsList and showGoodsType.
 * searchType, shopCatId1, page and the search box text form the query sent with each getGoodsList
 * call, and page also serves as the load-more cursor. goodsBeans is the one list the adapter shows
 * and the batch actions read from.
 */
package com.torberel.cashier.ui.fragment.manager.goods;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.torberel.cashier.mvp.model.goods.GoodsBean;
import com.torberel.cashier.mvp.model.goods.GoodsTypeBean;
import com.torberel.cashier.mvp.presenter.manager.MGoodsListPresenter;
import com.torberel.cashier.mvp.view.manager.MGoodsListView;
import com.torberel.cashier.ui.adapter.manager.MGoodsAdapter;
import com.torberel.cashier.ui.dialog.MsgDialog;
import com.torberel.cashier.ui.dialog.StockManagerDialog;
import com.torberel.cashier.ui.widget.DividerItemDecoration;
import com.torberel.cashier.utils.ButtonUtils;
import com.torberel.cashier.utils.Callback;

import java.util.ArrayList;

/**
 * Acts both as the screen and as the MGoodsListView that receives list and category results;
 * createPresenter supplies an MGoodsListPresenter.
 */
public class MGoodsListFragment extends MvpFragment<MGoodsListView,MGoodsListPresenter>implements MGoodsListView {
    @BindView(R.id.spinner_type)
    Spinner spinnerType;
    @BindView(R.id.goods_recy)
    RecyclerView goodsRecy;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.layout_not_content)
    LinearLayout layoutNotContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mgoods_list_tab)
    TabLayout mgoodsListTab;
    @BindView(R.id.mgoods_search)
    EditText mgoodsSearch;
    @BindView(R.id.btn_search)
    ImageView btnSearch;
    @BindView(R.id.btn_rest)
    TextView btnRest;
    @BindView(R.id.all_checkbox)
    CheckBox allCheckbox;
    @BindView(R.id.btn_del_all)
    Button btnDelAll;
    @BindView(R.id.btn_recovery_all)
    Button btnRecoveryAll;
    @BindView(R.id.btn_del_thoroughly)
    Button btnDelThoroughly;
    /**
     * Spinner backing list; once showGoodsType has run, index 0 holds the prompt entry, which
     * reset relies on when it selects position 0.
     */
    ArrayList<GoodsTypeBean.CategoriesBean> categoriesBeans=new ArrayList<>();
    ArrayAdapter<GoodsTypeBean.CategoriesBean> categoriesBeanArrayAdapter;
    /**
     * It is also handed to the adapter on each list update.
     */
    String searchType="sale";//sale 出售中 store 仓库中 recycle 回收站
    /**
     * page is the next page to request. It is 1 for a fresh query, which tells showGoodsList to
     * replace rows rather than append them. shopCatId1 is the spinner's category filter and is
     * cleared to 0 by reset.
     */
    int page=1,shopCatId1;
    int shopCatId2;
    String goodsGroup="";
    String goodsName="";//商品名称
    int goodsType;
    Unbinder unbinder;
    /**
     * Page size sent with every request and also the full-page threshold: a response with at least
     * this many rows means more may follow.
     */
    int size=20;
    MGoodsAdapter mGoodsAdapter;
    MsgDialog msgDialog;
    StockManagerDialog stockManagerDialog;
    /**
     * The same list instance given to MGoodsAdapter, so showGoodsList changes it in place and then
     * notifies the adapter instead of replacing it.
     */
    ArrayList<GoodsBean>goodsBeans=new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before initView, which uses the bound views and starts the first
        // requests; unbinder is kept for onDestroyView.
        root=inflater.inflate(R.layout.fragment_mgoods_list,null);
        unbinder=ButterKnife.bind(this,root);
        initView();
        return root;
    }

    private void initView() {
        // The ArrayAdapter wraps categoriesBeans directly, so showGoodsType only refills that list
        // and calls notifyDataSetChanged.
        categoriesBeanArrayAdapter=new ArrayAdapter<GoodsTypeBean.CategoriesBean>(getContext(), R.layout.item_spinner,R.id.tv_spinner,categoriesBeans);
        spinnerType.setAdapter(categoriesBeanArrayAdapter);
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the selection lands here and starts a new page-1 request. A selection of
                // the category already filtered (the first one, or setSelection(0) after reset(),
                // which reloads itself) starts none, so no second page 1 is appended.
                if (shopCatId1==categoriesBeans.get(position).getCat_id()) return;
                shopCatId1=categoriesBeans.get(position).getCat_id();
                page=1;
                mvpPresenter.getGoodsList(searchType,page,size,goodsType,goodsGroup,shopCatId1,shopCatId2,mgoodsSearch.getText().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The header box sets is_sel on every loaded row, including rows off screen; the batch
        // buttons later collect rows by that flag.
        allCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (GoodsBean goodsBean:goodsBeans){
                    goodsBean.setIs_sel(isChecked);
                }
                mGoodsAdapter.notifyDataSetChanged();
            }
        });
       mGoodsAdapter=new MGoodsAdapter(R.layout.item_m_goods,goodsBeans);
        goodsRecy.setAdapter(mGoodsAdapter);
        goodsRecy.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsRecy.addItemDecoration(new DividerItemDecoration(
                getContext(), 0));
        mGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
                // The row is captured as final before the double-tap check, so a dialog's callback
                // acts on this row even if the list is refilled before the user confirms.
                final GoodsBean goodsBean=goodsBeans.get(position);
                // When ButtonUtils reports a repeat tap on this view id within the 1000 ms window,
                // the tap is dropped and no second dialog opens.
                if (ButtonUtils.isFastDoubleClick(view.getId(),1000L)){
                    return;
                }
                switch (view.getId()){
                    case R.id.btn_sum://库存
                        stockManagerDialog=new StockManagerDialog(getContext(), goodsBean, new Callback() {
                            @Override
                            public void success(Object result) {
                                // After a stock change the list reloads from page 1, so the new
                                // quantity replaces the old rows.
                                page=1;
                                mvpPresenter.getGoodsList(searchType,page,size,goodsType,goodsGroup,shopCatId1,shopCatId2,mgoodsSearch.getText().toString());
                                stockManagerDialog.dismiss();
                            }
                        });
                        stockManagerDialog.show();
                        break;
                    case R.id.btn_edit://编辑商品信息
                        ((GoodsManagerFragment)getParentFragment()).editGoods(goodsBean);
                        break;
                    case R.id.btn_del://回收站
                        msgDialog=new MsgDialog(getContext(), "", "确定要删除到回收站吗？", new Callback() {
                            @Override
                            public void success(Object result) {
                                // Single-row actions wrap the row in a one-element list so they
                                // use the same presenter calls as the batch buttons; this local
                                // list shadows the field.
                                ArrayList<GoodsBean> goodsBeans=new ArrayList<>();
                                goodsBeans.add(goodsBean);
                                mvpPresenter.recycleGoods(goodsBeans);
                                msgDialog.dismiss();
                            }
                        });
                        msgDialog.show();
                        break;
                    case R.id.btn_delete_thoroughly://删除该商品
                        msgDialog=new MsgDialog(getContext(), "", "确定彻底删除该商品吗？", new Callback() {
                            @Override
                            public void success(Object result) {
                                ArrayList<GoodsBean> goodsBeans=new ArrayList<>();
                                goodsBeans.add(goodsBean);
                                mvpPresenter.delGoods(goodsBeans);
                                msgDialog.dismiss();
                            }
                        });
                        msgDialog.show();
                        break;
                    case R.id.btn_recovery://恢复
                        msgDialog=new MsgDialog(getContext(), "", "确定恢复该商品吗？", new Callback() {
                            @Override
                            public void success(Object result) {
                                ArrayList<GoodsBean> goodsBeans=new ArrayList<>();
                                goodsBeans.add(goodsBean);
                                mvpPresenter.changeRecycleGoodsStatus(goodsBeans,"normal ");
                                msgDialog.dismiss();
                            }
                        });
                        msgDialog.show();
                        break;
                }
            }
        });
        // Initial load: the categories for the spinner, and page 1 of the sale tab with no
        // category and an empty search.
        mvpPresenter.getGoodsType();
        mvpPresenter.getGoodsList(searchType,page,size,goodsType,goodsGroup,shopCatId1,shopCatId2,mgoodsSearch.getText().toString());
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends the current page, which showGoodsList has already advanced past
                // the last full page. For example, after a first page of 20 rows, page is 2 here.
                mvpPresenter.getGoodsList(searchType,page,size,goodsType,goodsGroup,shopCatId1,shopCatId2,mgoodsSearch.getText().toString());
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so showGoodsList clears the old rows and stops the
                // refresh indicator.
                page=1;
                    mvpPresenter.getGoodsList(searchType,page,size,goodsType,goodsGroup,shopCatId1,shopCatId2,mgoodsSearch.getText().toString());

            }
        });
        mgoodsListTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //sale 出售中 store 仓库中 recycle 回收站
                btnDelAll.setVisibility(View.GONE);
                btnDelThoroughly.setVisibility(View.GONE);
                btnRecoveryAll.setVisibility(View.GONE);
                switch (tab.getPosition()) {
                    case 0:
                        searchType="sale";
                        btnDelAll.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        searchType="store";
                        btnDelAll.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        searchType="recycle";
                        btnDelThoroughly.setVisibility(View.VISIBLE);
                        btnRecoveryAll.setVisibility(View.VISIBLE);
                        break;
                }
                // reset clears the category and the search text and reloads page 1 under the new
                // searchType.
                reset();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected MGoodsListPresenter createPresenter() {
        return new MGoodsListPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, which nulls the view fields and
        // detaches the click listeners.
        unbinder.unbind();
    }

    @Override
    public void showGoodsList(ArrayList<GoodsBean> goodsBeans) {
        // A page-1 response drops the old rows, stops the refresh indicator and shows the
        // empty-state layout only if this page has no rows. A later page only stops the load-more
        // indicator before its rows are appended.
        if (page==1){
            this.goodsBeans.clear();
            refreshLayout.finishRefresh();
            if (goodsBeans.size()==0){
                layoutNotContent.setVisibility(View.VISIBLE);
            }else {
                layoutNotContent.setVisibility(View.GONE);
            }
        }else {
            refreshLayout.finishLoadMore();
        }
        // A response of at least size rows counts as full, so page advances and load-more stays
        // on. With size 20: 20 rows on page 1 set page to 2 and enable load-more; 7 rows on page 2
        // leave page at 2 and disable it.
        if (goodsBeans.size()>=size){
            page++;
        }
        refreshLayout.setEnableLoadMore(goodsBeans.size()>=size);
        this.goodsBeans.addAll(goodsBeans);
        // The current searchType goes to the adapter with every update, before the redraw.
        mGoodsAdapter.setType(searchType);
        mGoodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showGoodsType(GoodsTypeBean goodsTypeBean) {
        categoriesBeans.clear();
        // The prompt entry always goes first, so position 0 is the prompt rather than a real
        // category. A null response leaves only this entry.
        GoodsTypeBean.CategoriesBean categoriesBean=new GoodsTypeBean.CategoriesBean();
        categoriesBean.setCat_name("请选择商品分类");
        categoriesBeans.add(categoriesBean);
        if (goodsTypeBean!=null)
        categoriesBeans.addAll(goodsTypeBean.getCategories());
        categoriesBeanArrayAdapter.notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        reset();
    }

    @OnClick({R.id.btn_search, R.id.btn_rest, R.id.btn_del_all,R.id.btn_del_thoroughly,R.id.btn_recovery_all})
    public void onClick(View view) {
        switch (view.getId()) {
            // Search keeps the tab and category, and restarts at page 1 with whatever is in the
            // search box.
            case R.id.btn_search://搜索
                page=1;
                mvpPresenter.getGoodsList(searchType,page,size,goodsType,goodsGroup,shopCatId1,shopCatId2,mgoodsSearch.getText().toString());
                break;
            case R.id.btn_rest://重置
                reset();
                break;
            case R.id.btn_del_all://删除到回收站
                // The selection is gathered when the user confirms, not when the button is tapped,
                // from every loaded row with is_sel set. If none are checked, an empty list is
                // passed on.
                msgDialog=new MsgDialog(getContext(), "", "确定要删除所有选中回收站吗？", new Callback() {
                    @Override
                    public void success(Object result) {
                        ArrayList<GoodsBean> goodsBeans=new ArrayList<>();
                        for (int i=0;i<MGoodsListFragment.this.goodsBeans.size();i++){
                            if (MGoodsListFragment.this.goodsBeans.get(i).isIs_sel()){
                                goodsBeans.add(MGoodsListFragment.this.goodsBeans.get(i));
                            }
                        }
                        mvpPresenter.recycleGoods(goodsBeans);
                        msgDialog.dismiss();
                    }
                });
                msgDialog.show();
                break;
            case R.id.btn_del_thoroughly://彻底删除
                // The same confirm-time collection of checked rows, sent for permanent deletion.
                msgDialog=new MsgDialog(getContext(), "", "确定彻底删除所有选中商品吗？", new Callback() {
                    @Override
                    public void success(Object result) {
                        ArrayList<GoodsBean> goodsBeans=new ArrayList<>();
                        for (int i=0;i<MGoodsListFragment.this.goodsBeans.size();i++){
                            if (MGoodsListFragment.this.goodsBeans.get(i).isIs_sel()){
                                goodsBeans.add(MGoodsListFragment.this.goodsBeans.get(i));
                            }
                        }
                        mvpPresenter.delGoods(goodsBeans);
                        msgDialog.dismiss();
                    }
                });
                msgDialog.show();
                break;
            case R.id.btn_recovery_all://恢复
                // The same confirm-time collection, sent with the status string that the
                // single-row restore also uses.
                msgDialog=new MsgDialog(getContext(), "", "确定恢复所有选中商品吗？", new Callback() {
                    @Override
                    public void success(Object result) {
                        ArrayList<GoodsBean> goodsBeans=new ArrayList<>();
                        for (int i=0;i<MGoodsListFragment.this.goodsBeans.size();i++){
                            if (MGoodsListFragment.this.goodsBeans.get(i).isIs_sel()){
                                goodsBeans.add(MGoodsListFragment.this.goodsBeans.get(i));
                            }
                        }
                        mvpPresenter.changeRecycleGoodsStatus(goodsBeans,"normal ");
                        msgDialog.dismiss();
                    }
                });
                msgDialog.show();
                break;
        }
    }
    private void reset(){
        // Cleared before the selection, so the listener (run inside setSelection or after layout)
        // finds the category unchanged and leaves the reload to this method.
        shopCatId1=0;
        spinnerType.setSelection(0);
        // The text is cleared before the request below reads it, so the reload goes out with an
        // empty name filter.
        mgoodsSearch.setText("");
        page=1;
        mvpPresenter.getGoodsList(searchType,page,size,goodsType,goodsGroup,shopCatId1,shopCatId2,mgoodsSearch.getText().toString());
    }
}
