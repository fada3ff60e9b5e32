/*
 * Stand-in for OkGo 3 (com.lzy.okgo.request.PostRequest), written from this app's callers:
 * a POST whose params (common ones and the request's) are sent as a form body.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                body.add(entry.getKey(), value);
            }
        }
        return headersBuilder(new okhttp3.Request.Builder()).url(url).post(body.build()).build();
    }
}
