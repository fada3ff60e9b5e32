/*
 * Callbacks for the stock warning screen: the category list, a StockWarnBean of warning
 * information, and the list of stock entries.
 */
package com.torberel.cashier.mvp.view.manager;

import com.torberel.cashier.mvp.IView;
import com.torberel.cashier.mvp.model.manager.goods.GoodsCateBean;
import com.torberel.cashier.mvp.model.manager.goods.StockBean;
import com.torberel.cashier.mvp.model.manager.goods.StockWarnBean;

import java.util.ArrayList;

public interface StockWarningView extends IView {
    //获取分类
    void showGoodsCate(ArrayList<GoodsCateBean> goodsCateBeans);
    //展示信息
    void showWarnInfo(StockWarnBean stockWarnBean);
    //获取列表
    void showStockList(ArrayList<StockBean> stockBeans);
}
