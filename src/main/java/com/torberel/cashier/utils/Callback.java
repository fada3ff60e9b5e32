/*
 * One-method interface through which helpers such as ViewUtils.codeSpinner hand a value back.
 */
package com.torberel.cashier.utils;

/**
 * 通用回调，结果可能为 null（请求失败时）
 */
public interface Callback<T> {
    void success(T t);
}
