/*
 * One callback delivering the whole order list wrapped in an OrderBean.
 */
package com.torberel.cashier.mvp.view.manager;

import com.torberel.cashier.mvp.IView;
import com.torberel.cashier.mvp.model.goods.OrderBean;

public interface MOrderListView extends IView {
    //展示订单列表
    void showOrderList(OrderBean orderBeanList);
}
