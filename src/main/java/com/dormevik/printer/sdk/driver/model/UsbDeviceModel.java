/*
 * Pairs an Android UsbDevice with a selection flag, with static helpers to wrap a device list into
 * unselected models, to find the model holding a given device and to clear every model's flag.
 */
package com.dormevik.printer.sdk.driver.model;

import android.hardware.usb.UsbDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * description：usb打印设备
 */

public class UsbDeviceModel {

    private UsbDevice usbDevice;
    private boolean isSelect = false;

    public UsbDevice getUsbDevice() {
        return usbDevice;
    }

    public void setUsbDevice(UsbDevice usbDevice) {
        this.usbDevice = usbDevice;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public static List<UsbDeviceModel> make(List<UsbDevice> list) {
        List<UsbDeviceModel> result = new ArrayList<>();
        if (list == null) return result;
        UsbDeviceModel model;
        for (UsbDevice it : list) {
            model = new UsbDeviceModel();
            model.setUsbDevice(it);
            model.setSelect(false);
            result.add(model);
        }
        return result;
    }

    /**
     * 查找对应的usb device
     *
     * @param device 需要查找的usb打印设备
     * @param models usb打印设备列表
     * @return UsbDeviceModel
     */
    public static UsbDeviceModel find(UsbDevice device, List<UsbDeviceModel> models) {
        // Matches by object identity, not equals, so only the very UsbDevice instance stored in a
        // model matches. A null models list throws here, unlike make.
        for (UsbDeviceModel it : models) {
            if (device == it.getUsbDevice()) return it;
        }
        return null;
    }

    public static void cleanSelected(List<UsbDeviceModel> models) {
        // A null list throws, while make accepts null.
        for (UsbDeviceModel model : models) {
            model.setSelect(false);
        }
    }

}
