/*
 * Binds a StockBillView to the shared presenter base and adds no requests.
 */
package com.torberel.cashier.mvp.presenter.manager;

import com.torberel.cashier.mvp.BasePresenter;
import com.torberel.cashier.mvp.view.manager.StockBillView;

public class StockBillPresenter extends BasePresenter<StockBillView> {

}
