package com.torberel.cashier.core;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.torberel.cashier.mvp.BasePresenter;
import com.torberel.cashier.mvp.IView;

/**
 * Fragment form of MvpActivity. The subclass must implement V, because this is cast to V
 * unchecked.
 */
public abstract class MvpFragment<V extends IView, P extends BasePresenter<V>> extends BaseFragment {
    protected P mvpPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 创建presenter
        mvpPresenter = createPresenter();
        // 将当前View绑定到presenter中
        mvpPresenter.attachView((V) this, getContext());
    }

    //创建presenter
    protected abstract P createPresenter();

    /**
     * Unbinds when the view is destroyed, not the fragment. Attaching happens only in onCreate.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 当前view销毁时解绑presenter
        if (mvpPresenter != null)
            mvpPresenter.dettachView();
    }
}
