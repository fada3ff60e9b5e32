/*
 * Singleton that lays out USB tickets and writes the paper cut and cash drawer commands to the
 * shared UsbPrinter singleton. Each action is sent as three separate print calls: initCommand
 * twice, then the action command.
 */
package com.dormevik.printer.sdk.driver.usb;

import com.dormevik.printer.sdk.driver.base.PrintLayoutHelper;

/**
 * USB小票排版和指令会话：the layout of PrintLayoutHelper, plus the cut and cash-drawer commands sent
 * through the shared UsbPrinter.
 */
public class UsbCommandSession extends PrintLayoutHelper {

    private static volatile UsbCommandSession instance;

    private UsbCommandSession() {
    }

    public static UsbCommandSession getInstance() {
        if (instance == null) {
            synchronized (UsbCommandSession.class) {
                if (instance == null) {
                    instance = new UsbCommandSession();
                }
            }
        }
        return instance;
    }

    /**
     * 切纸
     */
    public void cutPaper() {
        UsbPrinter printer = UsbPrinter.getInstance();
        // cutPaper and openBox use the same order, initCommand twice before the action command.
        printer.print(PrinterCommands.initCommand);
        printer.print(PrinterCommands.initCommand);
        printer.print(PrinterCommands.cutCommand);
    }

    /**
     * 打开钱箱
     */
    public void openBox() {
        UsbPrinter printer = UsbPrinter.getInstance();
        printer.print(PrinterCommands.initCommand);
        printer.print(PrinterCommands.initCommand);
        // The pulse comes from PrinterCommands, not CommandBytes.cashDrawerCommand.
        printer.print(PrinterCommands.pulseCommand);
    }
}
