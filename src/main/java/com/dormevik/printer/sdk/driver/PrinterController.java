/*
 * Single dispatch point for printer operations: initController creates one serial, one USB and one
 * network driver, and a bind method chooses which of them later calls go to. Each operation
 * forwards to the bound driver; when none is bound it shows a toast and does nothing, except
 * setTicketSpec, which only logs an error. Calls therefore need initController, then a bind, then
 * operations. Binding before initController finds a null driver and leaves the current one
 * unchanged.
 */
package com.dormevik.printer.sdk.driver;

import android.content.Context;

import com.dormevik.printer.sdk.comm.param.BasePrintParam;
import com.dormevik.printer.sdk.driver.base.DeviceConfig;
import com.dormevik.printer.sdk.driver.base.IPrinter;
import com.dormevik.printer.sdk.driver.base.Logger2;
import com.dormevik.printer.sdk.driver.base.OnFindDeviceResult;
import com.dormevik.printer.sdk.driver.base.TicketSpec;
import com.dormevik.printer.sdk.driver.base.Toaster;
import com.dormevik.printer.sdk.driver.net.NetPrinter;
import com.dormevik.printer.sdk.driver.serial.SerialPrinter;
import com.dormevik.printer.sdk.driver.usb.UsbPrinterDriver;

/**
 * 打印机控制入口.
 * <1>前提条件，必须先调用initController进行初始化
 * <2>调用SerialPrinter、UsbPrinter或者NetworkPrinter的绑定方法设置当前打印机类型
 */

public class PrinterController implements IPrinter {

    private static PrinterController sInstance;

    private Context context;
    /**
     * The currently bound driver, null until a bind method runs; every operation checks it first.
     */
    private IPrinter printer;

    private SerialPrinter serialPrinter;
    private UsbPrinterDriver usbPrinter;
    private NetPrinter networkPrinter;


    public PrinterController initController(Context context) {
        if (context == null)
            throw new IllegalArgumentException("PrinterController初始化参数Context不能为空");
        // Stores the application context rather than the passed one, so this controller does not
        // keep a short-lived context alive.
        this.context = context.getApplicationContext();

        //init all printer
        serialPrinter = new SerialPrinter();
        // Calling initController again replaces all three drivers, while printer still points to a
        // driver bound earlier.
        usbPrinter = new UsbPrinterDriver();
        networkPrinter = new NetPrinter();

        return this;
    }

    @Override
    public void print(BasePrintParam payload) {
        if (printer == null) {
            Toaster.show("请先设置打印机");
            return;
        }
        printer.print(payload);
    }

    @Override
    public void cutPaper() {
        if (printer == null) {
            Toaster.show("请先设置打印机");
            return;
        }
        Logger2.debug("Printer", "打印机切纸");
        printer.cutPaper();
    }

    @Override
    public void openBox() {
        if (printer == null) {
            Toaster.show("请先设置打印机");
            return;
        }
        Logger2.debug("Printer", "打印机打开钱箱");
        printer.openBox();
    }

    @Override
    public void setTicketSpec(TicketSpec spec) {
        Logger2.debug("Printer", "打印机设置打印规格 ### TicketSpec = " + spec);
        // WtPrinterSdk.print calls this right before print, so with no driver bound the user sees
        // one toast from print and this only logs.
        if (printer != null)
            printer.setTicketSpec(spec);
        else
            Logger2.error("Printer", "请先初始化打印机");
    }

    @Override
    public void findDevices(OnFindDeviceResult onFindDeviceResult) {
        if (printer == null) {
            Toaster.show("请先设置打印机");
            return;
        }
        Logger2.debug("Printer", "打印机查找设备");
        printer.findDevices(onFindDeviceResult);
    }

    @Override
    public void setDeviceConfig(DeviceConfig config) {
        if (printer == null) {
            Toaster.show("请先设置打印机");
            return;
        }
        Logger2.debug("Printer", "打印机设置配置信息");
        printer.setDeviceConfig(config);
    }

    @Override
    public void onDisConnect() {
        if (printer == null) {
            Toaster.show("请先设置打印机");
            return;
        }
        Logger2.debug("Printer", "打印机断开");
        printer.onDisConnect();
    }

    public void bindSerialPrinter() {
        Logger2.debug("Printer", "绑定串口打印机");
        bindPrinter(serialPrinter);
    }

    public void bindUsbPrinter() {
        Logger2.debug("Printer", "绑定USB打印机");
        bindPrinter(usbPrinter);
    }

    public void bindNetworkPrinter() {
        Logger2.debug("Printer", "绑定网络打印机");
        bindPrinter(networkPrinter);
    }

    /**
     * 绑定当前打印机，如串口、usb或者网络三种实现类
     */
    private void bindPrinter(IPrinter p) {
        // Null only when initController has not run, since the drivers are created there.
        if (p == null) {
            Logger2.error("Printer", "请先初始化打印机");
            return;
        }
        this.printer = p;
    }

    // --------------- property

    public Context getContext() {
        // Null before initController; the error is logged, but null is still returned to the
        // caller.
        if (context == null)
            Logger2.error("Printer", "请先初始化打印机");
        return context;
    }

    /**
     * The getters return the driver instances created by initController whether or not they are
     * bound, and null before it.
     */
    public UsbPrinterDriver getUsbPrinter() {
        return usbPrinter;
    }

    public NetPrinter getNetworkPrinter() {
        return networkPrinter;
    }

    public SerialPrinter getSerialPrinter() {
        return serialPrinter;
    }

}
