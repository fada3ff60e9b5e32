/*
 * Binds the driver for a saved feature and reports the connect result.
 */
package com.dormevik.printer.sdk.driver.conn;

/**
 * 连接器：按连接配置绑定对应的打印机驱动并连接设备
 */
public interface IConnector {

    void connect(DevConnFeature feature, ConnectCallback callback);
}
