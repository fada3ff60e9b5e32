/*
 * One callback delivering stock query results as a list of StockBean.
 */
package com.torberel.cashier.mvp.view.manager;

import com.torberel.cashier.mvp.IView;
import com.torberel.cashier.mvp.model.manager.goods.StockBean;

import java.util.ArrayList;

public interface StockQueryView extends IView {
    //库存查询
    void showStockList(ArrayList<StockBean> stockBeans);
}
