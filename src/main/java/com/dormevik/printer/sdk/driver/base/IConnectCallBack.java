/*
 * Reports the result of a driver's connect attempt.
 */
package com.dormevik.printer.sdk.driver.base;

/**
 * 驱动层连接结果回调
 */
public interface IConnectCallBack {

    void onConnSuccess();

    void onConnError(int code, String msg);
}
