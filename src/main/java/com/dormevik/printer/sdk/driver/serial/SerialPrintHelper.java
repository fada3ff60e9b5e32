/*
 * Single shared PrintLayoutHelper for serial tickets, created on first use, so every caller of
 * getInstance shares its paper spec.
 */
package com.dormevik.printer.sdk.driver.serial;

import com.dormevik.printer.sdk.driver.base.PrintLayoutHelper;

/**
 * 串口小票排版工具
 */
public class SerialPrintHelper extends PrintLayoutHelper {

    private static volatile SerialPrintHelper instance;

    private SerialPrintHelper() {
    }

    public static SerialPrintHelper getInstance() {
        if (instance == null) {
            synchronized (SerialPrintHelper.class) {
                // The check is repeated under the lock so that two racing threads cannot each
                // create an instance.
                if (instance == null) {
                    instance = new SerialPrintHelper();
                }
            }
        }
        return instance;
    }
}
