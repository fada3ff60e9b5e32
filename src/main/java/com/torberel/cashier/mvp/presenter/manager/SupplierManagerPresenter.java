/*
 * Binds a SupplierManagerView to the shared presenter base and adds no requests.
 */
package com.torberel.cashier.mvp.presenter.manager;

import com.torberel.cashier.mvp.BasePresenter;
import com.torberel.cashier.mvp.view.manager.SupplierManagerView;

public class SupplierManagerPresenter extends BasePresenter<SupplierManagerView> {

}
