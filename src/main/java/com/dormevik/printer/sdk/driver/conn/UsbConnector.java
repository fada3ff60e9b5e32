/*
 * Finds the attached UsbDevice whose path or vendor:product pair matches the saved address. It
 * binds the USB driver only when a device is found, then passes the device and callback to the
 * controller in a DeviceConfig. The static helpers build the saved feature and the two address
 * forms that findDevice compares against.
 */
package com.dormevik.printer.sdk.driver.conn;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;

import com.dormevik.printer.sdk.driver.PrinterController;
import com.dormevik.printer.sdk.driver.base.DeviceConfig;
import com.dormevik.printer.sdk.driver.base.Logger2;
import com.dormevik.printer.sdk.driver.base.TicketSpec;

/**
 * USB连接器。The feature address is either the feature info ("vendorId:productId", from
 * getFeatureInfo) or the device path (UsbDevice.getDeviceName(), from getDevicePath); connect looks
 * the device up among the attached devices by either form. The connect itself waits for the USB
 * permission, so it must be called off the main thread.
 */
public class UsbConnector implements IConnector {

    private static final String TAG = "UsbConnector";

    private PrinterController printer;

    public UsbConnector(PrinterController printer) {
        this.printer = printer;
    }

    @Override
    public void connect(DevConnFeature feature, ConnectCallback callback) {
        Logger2.debug(TAG, "USB打印机连接 ### feature = " + feature);
        if (printer == null) {
            callback.onConnError(ConnErrorCode.CODE_DEFAULT.getCode(), "请先初始化打印机");
            return;
        }
        // The lookup runs before binding, so a device that is not attached fails with code 1000
        // and leaves whichever driver was bound before in place.
        UsbDevice device = findDevice(printer.getContext(), feature.getFeatrue());
        if (device == null) {
            callback.onConnError(ConnErrorCode.CODE_DEFAULT.getCode(), "未找到USB打印设备");
            return;
        }
        printer.bindUsbPrinter();

        DeviceConfig config = new DeviceConfig();
        config.setDevice(device);
        config.setCallBack(callback);
        printer.setDeviceConfig(config);
    }

    /**
     * Returns the first attached device that matches by path or by vendor:product. The result is
     * null when the context, the address or the device list is missing, or when nothing matches.
     */
    private static UsbDevice findDevice(Context context, String address) {
        if (context == null || TextUtils.isEmpty(address)) return null;
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager == null || usbManager.getDeviceList() == null) return null;
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            // With two printers of the same model, the vendor:product form matches whichever
            // device the map yields first; only the path form tells them apart.
            if (address.equals(getDevicePath(device)) || address.equals(getFeatureInfo(device)))
                return device;
        }
        return null;
    }

    /**
     * @param vid 设备地址：getFeatureInfo或getDevicePath的结果
     */
    public static DevConnFeature makeFeature(String vid, TicketSpec spec) {
        DevConnFeature feature = new DevConnFeature();
        feature.setId(System.currentTimeMillis());
        feature.setName("USB打印机");
        // A null spec is saved as the 80 mm width.
        feature.setSpec(spec == null ? TicketSpec.SPEC_80_MM.getWidth() : spec.getWidth());
        feature.setType(DevConnType.TYPE_USB.getType());
        feature.setFeatrue(vid);
        feature.setBaudrate(0);
        return feature;
    }

    /**
     * "vendorId:productId", e.g. "1155:22304".
     */
    public static String getFeatureInfo(UsbDevice device) {
        if (device == null) return null;
        // The ids are joined as decimal ints, not hex.
        return device.getVendorId() + ":" + device.getProductId();
    }

    /**
     * The device's file name, e.g. "/dev/bus/usb/001/002".
     */
    public static String getDevicePath(UsbDevice device) {
        if (device == null) return null;
        return device.getDeviceName();
    }
}
