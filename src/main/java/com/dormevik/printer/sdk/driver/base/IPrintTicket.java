/*
 * Sends raw bytes unchanged to a print device.
 */
package com.dormevik.printer.sdk.driver.base;

/**
 * 数据发送通道：把字节原样发送到打印设备
 */
public interface IPrintTicket {

    void print(byte[] data);
}
