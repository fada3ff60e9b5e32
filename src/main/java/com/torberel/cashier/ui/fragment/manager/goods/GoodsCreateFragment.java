/*
 * Hosts the goods entry form: it builds a titled page and puts a GoodsInfoFragment into
 * layout_content. When its own arguments hold a GoodsBean under "data", it hands them to the form,
 * which switches the form into edit mode. The form calls init to reset after a new item is saved,
 * and back to leave after an edit.
 */
package com.torberel.cashier.ui.fragment.manager.goods;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torberel.cashier.R;
import com.torberel.cashier.core.BaseFragment;
import com.torberel.cashier.mvp.model.goods.GoodsBean;

/**
 * 商品信息创建与修改(包含商品信息相关的所有操作)  容器空间
 */

public class GoodsCreateFragment extends BaseFragment {
    GoodsInfoFragment goodsInfoFragment;

    boolean isEdit = false; //标识当前是编辑还是新增状态
    GoodsBean goodsBean; //编辑模式下的商品数据
    String title;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Any arguments bundle counts as edit mode here and picks the edit title, even one without
        // "data".
        if (getArguments() != null) {
            isEdit = true;
        }

        root = getTitleLayout(inflater, R.layout.fragment_goods_create, isEdit ? "编辑商品" : "新增商品");
        init();

        return root;

    }

    public void init(){

        if(isEdit) {
            setBack(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back();
                }
            });
        }


        goodsInfoFragment = new GoodsInfoFragment();
        if (getArguments() != null) {
            goodsBean = (GoodsBean) getArguments().getSerializable("data");
            if (goodsBean != null) goodsInfoFragment.setArguments(getArguments());
        }
        // replace drops any earlier form, so calling init again in new mode leaves a blank one.
        getChildFragmentManager().beginTransaction().replace(R.id.layout_content, goodsInfoFragment).commit();
    }

    /**
     * Asks the parent GoodsManagerFragment to show its list again; the cast fails unless this
     * fragment is that manager's child.
     */
    public void back(){
        ((GoodsManagerFragment)getParentFragment()).initView();
    }

}
