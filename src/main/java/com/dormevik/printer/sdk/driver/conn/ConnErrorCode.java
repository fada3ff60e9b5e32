/*
 * Error codes passed to onConnError: 1000 for a general failure, 1001 for network printers.
 */
package com.dormevik.printer.sdk.driver.conn;

/**
 * 连接错误码
 */
public enum ConnErrorCode {
    CODE_DEFAULT(1000),                 // 连接失败
    CODE_NET_PINTER_CONN_FAIL(1001);    // 网络打印机连接失败

    private final int code;

    ConnErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
