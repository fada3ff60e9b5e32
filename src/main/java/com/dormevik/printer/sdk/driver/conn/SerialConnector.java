/*
 * Binds the serial driver on the PrinterController and gives it a DeviceConfig with the saved
 * device path, baudrate and callback. A missing controller fails at once with code 1000 before any
 * driver is bound. makeFeature builds the feature saved for a serial port, and connect later reads
 * it back.
 */
package com.dormevik.printer.sdk.driver.conn;

import com.dormevik.printer.sdk.driver.PrinterController;
import com.dormevik.printer.sdk.driver.base.DeviceConfig;
import com.dormevik.printer.sdk.driver.base.Logger2;
import com.dormevik.printer.sdk.driver.base.TicketSpec;

/**
 * 串口连接器。The serial driver checks the port by opening and closing it once.
 */
public class SerialConnector implements IConnector {

    private static final String TAG = "SerialConnector";

    private PrinterController printer;

    public SerialConnector(PrinterController printer) {
        this.printer = printer;
    }

    @Override
    public void connect(DevConnFeature feature, ConnectCallback callback) {
        Logger2.debug(TAG, "串口打印机连接 ### feature = " + feature);
        if (printer == null) {
            callback.onConnError(ConnErrorCode.CODE_DEFAULT.getCode(), "请先初始化打印机");
            return;
        }
        printer.bindSerialPrinter();

        DeviceConfig config = new DeviceConfig();
        // The path is passed on without checks, so a null or empty path reaches the driver as is.
        config.setDevicePath(feature.getFeatrue());
        // 0 keeps the driver's current baudrate (115200 by default).
        config.setBaudrate(feature.getBaudrate());
        config.setCallBack(callback);
        printer.setDeviceConfig(config);
    }

    /**
     * The spec is stored as the paper width in mm, 80 when spec is null; baudRate is kept so that
     * connect can pass it to the driver.
     */
    public static DevConnFeature makeFeature(String comPath, int baudRate, TicketSpec spec) {
        DevConnFeature feature = new DevConnFeature();
        feature.setId(System.currentTimeMillis());
        feature.setName("串口打印机");
        feature.setSpec(spec == null ? TicketSpec.SPEC_80_MM.getWidth() : spec.getWidth());
        feature.setType(DevConnType.TYPE_SERIAL.getType());
        feature.setFeatrue(comPath);
        feature.setBaudrate(baudRate);
        return feature;
    }
}
