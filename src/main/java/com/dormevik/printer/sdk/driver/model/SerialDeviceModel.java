/*
 * Wraps a serial device path with a selection flag and offers static helpers over lists of these
 * wrappers: building unselected wrappers from paths, clearing all flags, finding the first
 * selected entry and finding the entry with one fixed device path.
 */
package com.dormevik.printer.sdk.driver.model;

import com.dormevik.printer.sdk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description：串口打印设备
 */

public class SerialDeviceModel {

    private String devicePath;
    /**
     * Selection is not exclusive here: several entries may be selected at once, and getSelectItem
     * then returns the first one in list order.
     */
    private boolean isSelect;

    public String getDevicePath() {
        return devicePath;
    }

    public void setDevicePath(String devicePath) {
        this.devicePath = devicePath;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        return "SerialDeviceModel{" +
                "devicePath='" + devicePath + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }

    public static void cleanSelect(List<SerialDeviceModel> list) {
        if (list == null) return;
        for (SerialDeviceModel it : list)
            it.setSelect(false);
    }

    public static List<SerialDeviceModel> make(List<String> pathList) {
        List<SerialDeviceModel> list = new ArrayList<>();
        // A null input yields a new empty list, never null, so callers can iterate the result
        // directly.
        if(pathList == null)  return list;
        SerialDeviceModel model;
        for (String path : pathList) {
            model = new SerialDeviceModel();
            model.setDevicePath(path);
            model.setSelect(false);
            list.add(model);
        }
        return list;
    }

    /**
     * 获取选中的串口
     */
    public static SerialDeviceModel getSelectItem(List<SerialDeviceModel> list) {
        if (list == null) return null;
        for (SerialDeviceModel it : list) {
            if (it.isSelect()) return it;
        }
        return null;
    }

    public static SerialDeviceModel getDefaultPrinter(List<SerialDeviceModel> list) {
        // A null or empty list returns null. An entry with a null path is skipped, because equals
        // is called on the literal.
        if (CollectionUtils.isListEmpty(list)) return null;
        for (SerialDeviceModel it : list) {
            if ("/dev/ttyS3".equals(it.getDevicePath()))
                return it;
        }
        return null;
    }


}
