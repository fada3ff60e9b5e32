/*
 * Base class for presenters: attachView stores the view and Context for subclasses, and toastMsg
 * forwards a message to ToastUitl.show.
 */
package com.torberel.cashier.mvp;

import android.content.Context;

import com.torberel.cashier.utils.ToastUitl;

/**
 * Presenter 基类。attachView 保存视图和 Context；dettachView 之后 getView() 返回 null，
 * context is kept.
 */
public class BasePresenter<V extends IView> implements IPresenter<V> {

    protected Context context;
    /**
     * Private, so subclasses reach it only through getView; it is null before attachView and after
     * dettachView.
     */
    private V view;

    @Override
    public void attachView(V view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void dettachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }

    public void toastMsg(String msg) {
        ToastUitl.show(msg);
    }
}
