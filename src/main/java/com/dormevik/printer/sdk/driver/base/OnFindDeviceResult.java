/*
 * Receives the list of devices found by a driver's device search.
 */
package com.dormevik.printer.sdk.driver.base;

import java.util.List;

/**
 * 查找设备结果回调
 */
public interface OnFindDeviceResult<T> {

    void onResult(List<T> devices);
}
