/*
 * Binds a GoodsStockView to the shared presenter base and adds no requests of its own.
 */
package com.torberel.cashier.mvp.presenter.manager;

import com.torberel.cashier.mvp.BasePresenter;
import com.torberel.cashier.mvp.view.manager.GoodsStockView;

public class GoodsStockPresenter extends BasePresenter<GoodsStockView> {
}
