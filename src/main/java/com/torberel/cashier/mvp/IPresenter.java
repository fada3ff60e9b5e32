/*
 * Presenter contract: bind a view plus context, then detach it.
 */
package com.torberel.cashier.mvp;

import android.content.Context;

public interface IPresenter<V extends IView> {


    /**
     * MVP 绑定与解绑接口
     */

    void attachView(V v,Context context);

    void dettachView();
}
