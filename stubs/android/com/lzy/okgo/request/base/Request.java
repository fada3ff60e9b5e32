/*
 * Stand-in for OkGo 3 (com.lzy.okgo.request.base.Request), written from this app's callers:
 * a request being put together (url, params, headers; OkGo's common params and headers are
 * copied in first, the request's own replace them by name) and sent over okhttp3 by
 * execute(callback). The okhttp request is built only after callback.onStart(this) has run,
 * so params and headers added in onStart are sent.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {

    protected String url;
    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();

    public Request(String url) {
        this.url = url;
        OkGo okGo = OkGo.getInstance();
        params.put(okGo.getCommonParams());
        headers.put(okGo.getCommonHeaders());
    }

    public HttpParams getParams() {
        return params;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, int value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /** The okhttp request for the current url, params and headers. */
    protected abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder headersBuilder(okhttp3.Request.Builder builder) {
        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        return builder;
    }

    /**
     * Sends the request on okhttp's threads. onStart runs first on the main thread (right away
     * when called there); onSuccess/onError and then onFinish are posted to the main thread.
     */
    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Runnable start = new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
                okhttp3.Request request;
                try {
                    request = generateRequest();
                } catch (Throwable e) {
                    deliverError(callback, e);
                    return;
                }
                OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        postError(main, callback, e);
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response rawResponse) {
                        try {
                            final T body = callback.convertResponse(rawResponse);
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(Response.success(body));
                                    callback.onFinish();
                                }
                            });
                        } catch (Throwable e) {
                            postError(main, callback, e);
                        } finally {
                            rawResponse.close();
                        }
                    }
                });
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            main.post(start);
        }
    }

    private void postError(Handler main, final Callback<T> callback, final Throwable e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                deliverError(callback, e);
            }
        });
    }

    private void deliverError(Callback<T> callback, Throwable e) {
        callback.onError(Response.<T>error(e));
        callback.onFinish();
    }
}
