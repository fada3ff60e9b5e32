/*
 * Switches one container, fragment_layout, between the goods list and the goods form. initView
 * shows a new MGoodsListFragment and is also called by GoodsCreateFragment.back. editGoods opens a
 * GoodsCreateFragment in edit mode for a given item. Each switch creates a new fragment, and
 * replace discards the previous one.
 */
package com.torberel.cashier.ui.fragment.manager.goods;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torberel.cashier.R;
import com.torberel.cashier.core.BaseFragment;
import com.torberel.cashier.mvp.model.goods.GoodsBean;

/**
 * 商品管理 主控件 控制商品列表和商品信息页面的切换(通过容器空间)
 */
public class GoodsManagerFragment extends BaseFragment {

    @BindView(R.id.fragment_layout)
    FrameLayout fragmentLayout;
    Unbinder unbinder;
    MGoodsListFragment mGoodsListFragment;
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_conent, null);
        unbinder = ButterKnife.bind(this, root);
        initView();
        return root;
    }

    public void initView() {
        mGoodsListFragment = new MGoodsListFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_layout, mGoodsListFragment).commit();
    }

    public void editGoods(GoodsBean datum) {
        GoodsCreateFragment goodsCreateFragment = new GoodsCreateFragment();
        Bundle bundle=new Bundle();
        // "data" is the key that GoodsCreateFragment and GoodsInfoFragment read, and any arguments
        // bundle puts the form into edit mode.
        bundle.putSerializable("data",datum);
        goodsCreateFragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_layout, goodsCreateFragment).commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }
}
