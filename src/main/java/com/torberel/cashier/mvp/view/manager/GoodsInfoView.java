/*
 * Callbacks for editing a goods item: creation success with an untyped result, the item to edit,
 * and the category list.
 */
package com.torberel.cashier.mvp.view.manager;

import com.torberel.cashier.mvp.IView;
import com.torberel.cashier.mvp.model.goods.GoodsBean;
import com.torberel.cashier.mvp.model.manager.goods.GoodsCateBean;

import java.util.ArrayList;

public interface GoodsInfoView extends IView {
    //添加商品操作成功
    void createSuccess(Object object);

    //编辑商品信息
    void showGoods(GoodsBean goodsBean);

    // 商品分类
    void showGoodsCate(ArrayList<GoodsCateBean> goodsCateBeans);
}
