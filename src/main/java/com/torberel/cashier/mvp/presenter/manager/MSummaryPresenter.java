/*
 * Binds an MSummaryView to the presenter base. Its one method has an empty body and sends nothing.
 */
package com.torberel.cashier.mvp.presenter.manager;

import com.torberel.cashier.mvp.BasePresenter;
import com.torberel.cashier.mvp.view.manager.MSummaryView;

public class MSummaryPresenter extends BasePresenter<MSummaryView> {

    public void getOrderList(){
    }
}
