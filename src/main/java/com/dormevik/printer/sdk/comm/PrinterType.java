package com.dormevik.printer.sdk.comm;

/**
 * 打印机类型：小票模板据此选择发送通道和排版工具
 */
public enum PrinterType {
    TYPE_USB,       // USB打印机
    TYPE_SERIAL,    // 串口打印机
    TYPE_NETWORK    // 网络打印机
}
