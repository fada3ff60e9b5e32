/*
 * Empty view type that only extends IView, adding no methods.
 */
package com.torberel.cashier.mvp.view.manager;

import com.torberel.cashier.mvp.IView;

public interface MSummaryView extends IView {
}
