/*
 * Order callbacks: a whole order list arrives as one OrderBean, and one order's details as an
 * OrderDetailsBean.
 */
package com.torberel.cashier.mvp.view;

import com.torberel.cashier.mvp.IView;
import com.torberel.cashier.mvp.model.goods.OrderBean;
import com.torberel.cashier.mvp.model.goods.OrderDetailsBean;

public interface OrderView extends IView {
    // 展示订单列表
    void showOrderList(OrderBean orderBean);

    void showOrderDetails(OrderDetailsBean orderDetailsBean);


}
