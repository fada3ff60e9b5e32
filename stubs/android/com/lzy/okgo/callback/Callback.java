/*
 * Stand-in for OkGo 3 (com.lzy.okgo.callback.Callback), written from this app's callers:
 * what Request.execute() reports to. onStart runs on the main thread before the request is
 * built and sent (params/headers added to the request there are sent); convertResponse runs on
 * a background thread; onSuccess or onError, then onFinish, run on the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    /** Turns the raw response into T; a thrown exception goes to onError. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
