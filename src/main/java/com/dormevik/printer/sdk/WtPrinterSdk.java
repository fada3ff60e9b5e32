/*
 * Entry point of the printer SDK: one shared instance collects settings through chained setters,
 * then initialize builds the PrinterController that every later call goes through. connectDevice
 * picks a USB, serial or network connector by type and hands it that controller. findDevice binds
 * the matching driver before searching, and print turns the feature's paper width into a ticket
 * spec before sending the payload. setContext must come before initialize, and initialize must
 * come before findDevice, print, cutPaper, openBox or onDisConnect, because the controller field
 * stays null until then.
 */
package com.dormevik.printer.sdk;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.dormevik.printer.sdk.comm.param.BasePrintParam;
import com.dormevik.printer.sdk.driver.PrinterController;
import com.dormevik.printer.sdk.driver.base.Logger2;
import com.dormevik.printer.sdk.driver.base.OnFindDeviceResult;
import com.dormevik.printer.sdk.driver.base.TicketSpec;
import com.dormevik.printer.sdk.driver.conn.ConnErrorCode;
import com.dormevik.printer.sdk.driver.conn.ConnectCallback;
import com.dormevik.printer.sdk.driver.conn.DevConnFeature;
import com.dormevik.printer.sdk.driver.conn.DevConnType;
import com.dormevik.printer.sdk.driver.conn.IConnector;
import com.dormevik.printer.sdk.driver.conn.NetworkConnector;
import com.dormevik.printer.sdk.driver.conn.SerialConnector;
import com.dormevik.printer.sdk.driver.conn.UsbConnector;
import com.dormevik.printer.sdk.ticket.handler.ITicketTemplateHandler;
import com.dormevik.printer.sdk.util.PrinterConfigurationMaker;

/**
 * 打印机SDK
 */

///初始化sdk
/// WtPrinterSdk.getDefault()
///   .setContext(Context)                                    // 设置Context实例
///   .setILoggerAdapter                                      // 设置自定义日志打印适配器
///   .setIToastAdapter                                       // 设置自定义Toast适配器
///   .setNeedAutoMakeConfiguration(boolean)                  // 初始化时，是否需要自动添加打印机配置
///   .setDebugMode(boolean)                                  // 设置是否为Debug模式
///   .setTicketTemplateHandler(ITicketTemplateHandler)       // 设置自定义的小票模板配置类实例
///   .initialize()                                           // 以上配置设置完成后，再最后调用初始化

public class WtPrinterSdk {
    private static final String TAG = "WtPrinterSdk";
    /**
     * Static so other classes can read it; setContext stores the application context of the passed
     * context here, so no Activity is held.
     */
    public static Context mContext;
    private static WtPrinterSdk sInstance;

    private ILoggerAdapter loggerAdapter;
    private IToastAdapter toastAdapter;
    private ITicketTemplateHandler ticketTemplateHandler;
    private boolean debugMode;
    private boolean needAutoMakeConfiguration;

    /**
     * Created by initialize and null before it, so every method that uses it needs initialize to
     * have run.
     */
    private PrinterController printer;

    private WtPrinterSdk() {
    }

    public WtPrinterSdk setContext(Context context) {
        if (context == null)
            throw new NullPointerException("WtPrinterSdk param context == null");
        mContext = context.getApplicationContext();
        // Returns the shared instance so calls chain; the constructor is private, so this is the
        // same object getDefault hands out.
        return sInstance;
    }

    public WtPrinterSdk initialize() {
        Logger2.debug(TAG, "WtPrinterSdk initialise...");
        Logger2.debug(TAG, "WtPrinterSdk version = " + SdkVersion.VERSION);
        if (mContext == null)
            throw new NullPointerException("WtPrinterSdk param context == null");
        printer = new PrinterController();
        printer.initController(WtPrinterSdk.mContext);
        // The flag is read only here, so setNeedAutoMakeConfiguration must be called before
        // initialize to have any effect.
        if (needAutoMakeConfiguration) {
            PrinterConfigurationMaker maker = new PrinterConfigurationMaker();
            maker.startAutoAdd();
        }
        return sInstance;
    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from creating two instances.
     */
    public static WtPrinterSdk getDefault() {
        if (sInstance == null) {
            synchronized (WtPrinterSdk.class) {
                if (sInstance == null)
                    sInstance = new WtPrinterSdk();
            }
        }
        return sInstance;
    }

    /**
     * 获取自定义日志打印方式实例
     */
    public ILoggerAdapter getILoggerAdapter() {
        return loggerAdapter;
    }

    /**
     * 设置自定义日志打印方式实例
     */
    public WtPrinterSdk setILoggerAdapter(ILoggerAdapter loggerAdapter) {
        this.loggerAdapter = loggerAdapter;
        return sInstance;
    }

    /**
     * 获取自定义Toast方式实例
     */
    public IToastAdapter getIToastAdapter() {
        return toastAdapter;
    }

    /**
     * 设置自定义Toast方式实例
     */
    public WtPrinterSdk setIToastAdapter(IToastAdapter toastAdapter) {
        this.toastAdapter = toastAdapter;
        return sInstance;
    }

    public interface ILoggerAdapter {

        void logd(final String tag, final String text);

        void loge(final String tag, final String text);
    }

    /**
     * 连接设备.
     *
     * @param connType 连接类型
     * @param feature  连接配置
     * @param callback 连接结果回调
     */
    public void connectDevice(DevConnType connType, DevConnFeature feature, ConnectCallback callback) {
        // A missing type or callback throws, whereas a missing feature is reported through the
        // callback with the default error code and nothing connects.
        if (connType == null || callback == null)
            throw new IllegalArgumentException("connectDevice param is null");

        if (feature == null) {
            callback.onConnError(ConnErrorCode.CODE_DEFAULT.getCode(), "DevConnFeature is null");
            return;
        }

        // Each connector wraps the same controller; a type matching none of the three branches
        // leaves connector null, which is reported as an error instead of connecting.
        IConnector connector = null;
        if (connType == DevConnType.TYPE_USB) {
            connector = new UsbConnector(printer);
        } else if (connType == DevConnType.TYPE_SERIAL) {
            connector = new SerialConnector(printer);
        } else if (connType == DevConnType.TYPE_NETWORK) {
            connector = new NetworkConnector(printer);
        }

        if (connector == null) {
            callback.onConnError(ConnErrorCode.CODE_DEFAULT.getCode(), "连接异常");
            return;
        }
        connector.connect(feature, callback);
    }

    /**
     * 设置小票模板配置类
     *
     * @param handler 小票模板配置类
     * @return WtPrinterSdk
     */
    public WtPrinterSdk setTicketTemplateHandler(ITicketTemplateHandler handler) {
        this.ticketTemplateHandler = handler;
        return sInstance;
    }

    /**
     * 获取小票模板配置类
     *
     * @return 小票模板配置类
     */
    public ITicketTemplateHandler getTicketTemplateHandler() {
        return ticketTemplateHandler;
    }


    /**
     * 是否是Debug模式.default is release.
     */
    public WtPrinterSdk setDebugMode(boolean debug) {
        debugMode = debug;
        return sInstance;
    }

    /**
     * 是否是Debug模式.default is release.
     */
    public boolean isDebug() {
        return debugMode;
    }


    public interface IToastAdapter {
        void toast(String text);
    }


    /**
     * For USB or serial the matching driver is bound first, so the search and later prints use it;
     * network returns without searching, and any other value searches with whichever driver was
     * bound last.
     */
    public <T> void findDevice(DevConnType connType, OnFindDeviceResult<T> findDeviceResult) {
        // init printer
        if (connType == DevConnType.TYPE_USB) {
            printer.bindUsbPrinter();
        } else if (connType == DevConnType.TYPE_SERIAL) {
            printer.bindSerialPrinter();
        } else if (connType == DevConnType.TYPE_NETWORK) {
            return;
        }
        printer.findDevices(findDeviceResult);
    }

    /**
     * 打印
     *
     * @param feature 连接配置
     * @param param   模板业务参数
     */
    public void print(DevConnFeature feature, BasePrintParam param) {
        Logger2.debug(TAG, "print DevConnFeature = " + feature);
        TicketSpec spec = null;

        // Width falls back to 80 mm when no feature is given or when toTicketSpec does not know
        // its width; for example 100 maps to null and then to 80 mm.
        if (feature == null) {
            spec = TicketSpec.SPEC_80_MM;
        } else {
            spec = toTicketSpec(feature);
        }

        if (spec == null)
            spec = TicketSpec.SPEC_80_MM;
        // Spec is set before printing so the bound driver lays out the ticket for this width; with
        // no driver bound, the controller only logs an error here and shows a toast on print.
        printer.setTicketSpec(spec);
        printer.print(param);
    }

    /**
     * 切纸
     */
    public void cutPaper(int connType) {
        // Acts on whichever driver is currently bound, whatever connType is passed.
        printer.cutPaper();
    }

    /**
     * 打开钱箱
     */
    public void openBox(int connType) {
        // connType is only written to the log; the box opens on the currently bound driver.
        Logger2.debug(TAG, "openBox ### 打开钱箱 " + "type = " + connType);
        printer.openBox();
    }

    /**
     * 断开连接
     */
    public void onDisConnect(int connType) {
        // Like cutPaper and openBox, this disconnects the bound driver regardless of connType.
        printer.onDisConnect();
    }

    /**
     * Maps the feature's width value to a spec: 80 and 76 both give the 80 mm spec, 58 gives 58
     * mm, and any other value gives null for the caller to replace with a default.
     */
    private TicketSpec toTicketSpec(DevConnFeature feature) {
        TicketSpec spec = null;
        switch (feature.getSpec()) {
            case 80:
                spec = TicketSpec.SPEC_80_MM;
                break;
            case 76:
                spec = TicketSpec.SPEC_80_MM;
                break;
            case 58:
                spec = TicketSpec.SPEC_58_MM;
                break;
        }
        return spec;
    }

    /**
     * 是否需要自动添加配置
     *
     * @return WtPrinterSdk
     */
    public WtPrinterSdk setNeedAutoMakeConfiguration(boolean needAutoMakeConfiguration) {
        this.needAutoMakeConfiguration = needAutoMakeConfiguration;
        return sInstance;
    }

    //Helper for create connection DevConnFeature
    public DevConnFeature makeNetFeature(String ipAddr, TicketSpec ticketSpec) {
        // The make helpers build the DevConnFeature passed to connectDevice and print, and each
        // one delegates to the static factory of its connector.
        return NetworkConnector.makeFeature(ipAddr, ticketSpec);
    }

    public DevConnFeature makeSerialFeature(String comPath, int baudRate, TicketSpec ticketSpec) {
        return SerialConnector.makeFeature(comPath, baudRate, ticketSpec);
    }

    public DevConnFeature makeUsbFeature(String vid, TicketSpec ticketSpec) {
        return UsbConnector.makeFeature(vid, ticketSpec);
    }

    public String getUsbDeviceFeatureInfo(UsbDevice usbDevice) {
        return UsbConnector.getFeatureInfo(usbDevice);
    }

    /**
     * Returns the configuration saved by PrinterConfigurationMaker, the same class initialize uses
     * for automatic setup.
     */
    public DevConnFeature getDefaultFeature() {
        return PrinterConfigurationMaker.getSavedConfiguration();
    }

}
