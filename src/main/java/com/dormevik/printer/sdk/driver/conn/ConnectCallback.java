package com.dormevik.printer.sdk.driver.conn;

import com.dormevik.printer.sdk.driver.base.IConnectCallBack;

/**
 * 连接结果回调。The connectors hand it to the driver as its own callback.
 */
public interface ConnectCallback extends IConnectCallBack {
}
