/*
 * Base activity that creates its presenter in onCreate and binds the activity itself as that
 * presenter's view, then unbinds it in onDestroy. Subclasses supply the presenter through
 * createPresenter and are cast to V, so they must implement that view interface.
 */
package com.torberel.cashier.core;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.torberel.cashier.mvp.BasePresenter;
import com.torberel.cashier.mvp.IView;

public abstract class MvpActivity<V extends IView, P extends BasePresenter<V>> extends BaseActivity {

    private P presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView((V) this, this);
    }

    @NonNull
    protected abstract P createPresenter();

    protected P getPresenter() {
        return presenter;
    }

    protected V getView() {
        return (V) this;
    }

    @Override
    protected void onDestroy() {
        if (null != presenter)
            this.presenter.dettachView();
        super.onDestroy();
    }
}
