/*
 * Callbacks for creating a stock-in entry: the selectable stock-in methods, and the stock record
 * of a goods item found by search.
 */
package com.torberel.cashier.mvp.view.manager;

import com.torberel.cashier.mvp.IView;
import com.torberel.cashier.mvp.model.manager.goods.GoodsStockBean;
import com.torberel.cashier.mvp.model.manager.goods.StockWaysBean;

import java.util.ArrayList;

public interface StockIncreaseCreateView extends IView {
    //获取入库方式成功
    void showStockWays(ArrayList<StockWaysBean> stockWaysBeans);

    //搜索商品成功
    void searchSuccess(GoodsStockBean goodsStockBean);
}
