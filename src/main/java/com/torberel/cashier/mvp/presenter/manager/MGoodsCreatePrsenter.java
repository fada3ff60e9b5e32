/*
 * Binds an MGoodsCreateView to the shared presenter base without adding any requests.
 */
package com.torberel.cashier.mvp.presenter.manager;

import com.torberel.cashier.mvp.BasePresenter;
import com.torberel.cashier.mvp.view.manager.MGoodsCreateView;

public class MGoodsCreatePrsenter extends BasePresenter<MGoodsCreateView> {
}
