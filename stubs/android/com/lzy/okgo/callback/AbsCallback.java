/*
 * Stand-in for OkGo 3 (com.lzy.okgo.callback.AbsCallback), written from this app's callers:
 * the usual base of a Callback, with empty onStart/onError/onFinish. A subclass implements
 * convertResponse and onSuccess.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public void onError(Response<T> response) {
    }

    @Override
    public void onFinish() {
    }
}
