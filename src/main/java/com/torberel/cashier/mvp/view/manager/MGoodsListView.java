/*
 * Callbacks for the managed goods list: the goods type data, the goods list, and a refresh request
 * once an item is added.
 */
package com.torberel.cashier.mvp.view.manager;

import com.torberel.cashier.mvp.IView;
import com.torberel.cashier.mvp.model.goods.GoodsBean;
import com.torberel.cashier.mvp.model.goods.GoodsTypeBean;

import java.util.ArrayList;

public interface MGoodsListView extends IView {

    //添加完成后刷新
    void refresh();

    void showGoodsType(GoodsTypeBean goodsTypeBean);

    void showGoodsList(ArrayList<GoodsBean> goodsBeans);
}
