package com.torberel.cashier.core;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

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
     * Attaches again whenever the view is created, since a view rebuilt after onDestroyView (for
     * example back from the back stack) gets no new onCreate.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mvpPresenter.attachView((V) this, getContext());
    }

    /**
     * Unbinds when the view is destroyed, not the fragment. onViewCreated attaches again with the
     * next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 当前view销毁时解绑presenter
        if (mvpPresenter != null)
            mvpPresenter.dettachView();
    }
}
