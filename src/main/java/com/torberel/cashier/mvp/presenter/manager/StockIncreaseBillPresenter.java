/*
 * Binds a StockIncreaseBillView to the shared presenter base and adds no requests.
 */
package com.torberel.cashier.mvp.presenter.manager;

import com.torberel.cashier.mvp.BasePresenter;
import com.torberel.cashier.mvp.view.manager.StockIncreaseBillView;

public class StockIncreaseBillPresenter extends BasePresenter<StockIncreaseBillView> {

}
