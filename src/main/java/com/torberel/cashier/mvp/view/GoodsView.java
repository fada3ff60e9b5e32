/*
 * Callbacks for the goods screen: goods types, listed, searched and scanned goods, a newly added
 * customer, and a mobile number with no customer, for which adding one is prompted.
 */
package com.torberel.cashier.mvp.view;

import com.torberel.cashier.mvp.IView;
import com.torberel.cashier.mvp.model.customer.CustomerBean;
import com.torberel.cashier.mvp.model.goods.GoodsBean;
import com.torberel.cashier.mvp.model.goods.GoodsTypeBean;

import java.util.ArrayList;

public interface GoodsView extends IView {
    // 展示商品类型
    void showGoodsType(GoodsTypeBean goodsBean);

    // 展示商品
    void showGoods(ArrayList<GoodsBean> goodsList);

    // 展示搜索结果
    void showSearchGoods(ArrayList<GoodsBean> goodsList);

    // 展示扫描商品结果
    void showScanGoods(ArrayList<GoodsBean> goodsList);

    // 新增会员成功
    void addSuccess(CustomerBean customerBean);

    // 提示添加会员
    void notCustomer(String mobile);
}
