/*
 * Stand-in for OkGo 3 (com.lzy.okgo.model.HttpHeaders), written from this app's callers:
 * request headers by name, in insertion order. put() replaces an earlier value of the name.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public HttpHeaders() {
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.headersMap);
        }
    }

    public String get(String key) {
        return headersMap.get(key);
    }

    @Override
    public String toString() {
        return headersMap.toString();
    }
}
