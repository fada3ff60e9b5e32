/*
 * Shows the goods categories in an expandable list and lets the user add, edit, delete and hide
 * them. onCreateView inflates and binds the views, then initView sets up the adapter and the row
 * button handler and starts the first load. Every successful change made through the shared
 * controller calls getCateList, which refills the goodsCateBeans list that the adapter reads and
 * redraws the list. The open-all label also records whether the list is expanded.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torberel.cashier.R;
import com.torberel.cashier.core.BaseFragment;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.manager.goods.GoodsCateBean;
import com.torberel.cashier.ui.adapter.GoodsCateAdapter;
import com.torberel.cashier.ui.dialog.EditGoodsCateDialog;
import com.torberel.cashier.ui.dialog.MsgDialog;
import com.torberel.cashier.ui.widget.DividerItemDecoration;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.ToastUitl;

import java.util.ArrayList;

/**
 * 商品分类
 */

public class GoodsTypeFragment extends BaseFragment {


    @BindView(R.id.btn_open_all)
    TextView btnOpenAll;
    @BindView(R.id.btn_add_cate)
    Button btnAddCate;
    @BindView(R.id.recyview)
    RecyclerView recyview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    GoodsCateAdapter goodsCateAdapter;
    /**
     * The fragment owns this list and hands it to the adapter once. getCateList clears and refills
     * this same instance, so the adapter sees new data without being given a new list.
     */
    ArrayList<MultiItemEntity> goodsCateBeans = new ArrayList<MultiItemEntity>();
    EditGoodsCateDialog editGoodsCateDialog;
    MsgDialog msgDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_goods_type, null);
        // Binding must come before initView, which uses the bound list and refresh layout.
        unbinder = ButterKnife.bind(this, root);

        initView();
        return root;
    }

    private void initView() {
        goodsCateAdapter = new GoodsCateAdapter(goodsCateBeans, new Callback() {
            @Override
            public void success(Object o) {
                //编辑成功
                getCateList();

            }

        });

        // The adapter shows this view when the list has no rows, such as before the first load
        // returns or when the load returns an empty list.
        goodsCateAdapter.setEmptyView(getNotContentView("暂无分类"));

        recyview.setAdapter(goodsCateAdapter);
        recyview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyview.addItemDecoration(new DividerItemDecoration(getContext(), 0, R.drawable.line_4));

        // Only pull-to-refresh stays enabled, since getCateList loads every category in one call.
        refreshLayout.setEnableLoadMore(false);

        //按钮点击事件
        goodsCateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                GoodsCateBean goodsCateBean = (GoodsCateBean) goodsCateBeans.get(position);

                switch (view.getId()) {
                    case R.id.cate_del:
                        //删除
                        msgDialog = new MsgDialog(getContext(), "此操作将永久删除该分类，是否继续？", new Callback() {
                            @Override
                            public void success(Object o) {
                                // Runs only after the user confirms in the dialog. It deletes by
                                // the category id and then reloads the list.
                                CommonController.getInstance(getContext()).delCate(((GoodsCateBean) goodsCateBeans.get(position)).getCatId(), new Callback() {
                                    @Override
                                    public void success(Object o) {
                                        ToastUitl.show("删除成功");
                                        getCateList();
                                    }
                                });
                            }
                        });
                        msgDialog.show();


                        break;
                    case R.id.cate_hide:
                        //隐藏显示
                        int isShow = goodsCateBean.getIsShow();
                        // Sends the opposite visibility: an isShow of 1 sends 0, and 0 or any
                        // other value sends 1. The category id and parent id are sent with it.
                        CommonController.getInstance(getContext()).cateShow(goodsCateBean.getCatId(), goodsCateBean.getParentId(), isShow == 1 ? 0 : 1, new Callback() {
                            @Override
                            public void success(Object o) {
                                getCateList();
                            }
                        });
                        break;
                    case R.id.cate_edit:
                        //编辑
                        editGoodsCateDialog =new EditGoodsCateDialog(getContext(), goodsCateBean, new Callback() {
                            @Override
                            public void success(Object o) {
                                getCateList();
                                // The fragment closes the dialog here after requesting the reload.
                                // The field holds whichever edit dialog was opened last.
                                editGoodsCateDialog.dismiss();
                            }

                        });
                        editGoodsCateDialog.show();

                        break;
                    case R.id.cate_create:
                        //添加下级
                        editGoodsCateDialog =new  EditGoodsCateDialog(getContext(),goodsCateBean.getCatId(), new Callback() {
                            @Override
                            public void success(Object o) {
                                getCateList();
                                editGoodsCateDialog.dismiss();
                            }
                        });
                        editGoodsCateDialog.show();

                        break;
                    default:
                        break;
                }
            }
        });


        // The first load starts only after the adapter and listeners are in place.
        getCateList();
    }

    /**
     * 获取分类列表
     */
    public void getCateList() {
        CommonController.getInstance(getContext()).getGoodsCate(new Callback<ArrayList<GoodsCateBean>>() {
            @Override
            public void success(ArrayList<GoodsCateBean> goodsCateBeanArrayList) {
                // Clearing first makes each load a full replacement, so deleted categories
                // disappear and no entries are duplicated.
                goodsCateBeans.clear();
                for (int i = 0; i < goodsCateBeanArrayList.size(); i++) {
                    GoodsCateBean goodsCateBean = goodsCateBeanArrayList.get(i);
                    goodsCateBean.getChild();
                    goodsCateBeans.add(goodsCateBean);
                }


                // Redraws every row, then stops the refresh indicator if one is showing.
                goodsCateAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound view fields once the view is gone. The binding throws if this runs
        // twice.
        unbinder.unbind();
    }


    /**
     * The open-all action listens on the container view, while its text lives in btnOpenAll.
     */
    @OnClick({R.id.btn_open_all_ly, R.id.btn_add_cate})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_add_cate:

                // No category id is passed, so the dialog creates a new category. On success the
                // list reloads and the dialog closes.
                editGoodsCateDialog = new EditGoodsCateDialog(getContext(), new Callback() {
                    @Override
                    public void success(Object o) {
                        //编辑成功
                        getCateList();
                        editGoodsCateDialog.dismiss();
                    }
                });
                editGoodsCateDialog.show();
                break;
            case R.id.btn_open_all_ly:

                // The label text is the state. While it reads 全部展开, a click expands every
                // top-level index and flips the label, and the next click collapses them.
                if (btnOpenAll.getText().toString().equals("全部展开")) {
                    btnOpenAll.setText("全部关闭");
                    for (int i = 0; i < goodsCateBeans.size(); i++) {
                        goodsCateAdapter.expand(i);
                    }
                } else {
                    btnOpenAll.setText("全部展开");

                    for (int i = 0; i < goodsCateBeans.size(); i++) {
                        goodsCateAdapter.collapse(i);
                    }
                }

                //展开/关闭
                break;
        }
    }
}
