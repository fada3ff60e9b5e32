/*
 * Sets up a default receipt printer connection automatically on vendor T or D series devices.
 * startAutoAdd runs the detection on a new thread. If no USB or serial configuration is stored, it
 * looks for USB printers first and falls back to serial ports only when the USB lookup returns
 * nothing. The chosen device becomes a DevConnFeature, which is saved as JSON in preferences under
 * "default_conn_dev_feature". The stored value is checked again just before saving, because the
 * save happens inside device-lookup callbacks after the first check.
 */
package com.dormevik.printer.sdk.util;

import android.hardware.usb.UsbDevice;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dormevik.printer.sdk.WtPrinterSdk;
import com.dormevik.printer.sdk.driver.base.Logger2;
import com.dormevik.printer.sdk.driver.base.OnFindDeviceResult;
import com.dormevik.printer.sdk.driver.base.TicketSpec;
import com.dormevik.printer.sdk.driver.conn.DevConnFeature;
import com.dormevik.printer.sdk.driver.conn.DevConnType;
import com.dormevik.printer.sdk.driver.conn.UsbConnector;
import com.dormevik.printer.sdk.driver.model.SerialDeviceModel;
import com.dormevik.printer.sdk.driver.model.UsbDeviceModel;
import com.dormevik.printer.sdk.driver.serial.SerialPrintChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印机配置
 */
public class PrinterConfigurationMaker {

    private static final String TAG = "PrinterConfigurationMak";

    /**
     * Each call starts its own thread, so overlapping runs are guarded only by the synchronized
     * create and save methods and their repeated stored-configuration checks.
     */
    public void startAutoAdd() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                detectAndAddPrinter();
            }
        }).start();
    }

    /**
     * 设备识别，并进行自动添加打印机配置
     */
    private void detectAndAddPrinter() {
        Logger2.log(TAG, "自动添加打印机 ### 初始化...");

        boolean tSeriesDevice = DeviceUtils.isTSeriesDevice();
        boolean dSeriesDevice = DeviceUtils.isDSeriesDevice();
        Logger2.log(TAG, "自动添加打印机 ### 设备检测 ### isWtTsDevice = " + tSeriesDevice);
        Logger2.log(TAG, "自动添加打印机 ### 设备检测 ### isWtDsDevice = " + dSeriesDevice);

        // Non-vendor devices stop here and nothing is saved.
        if (!tSeriesDevice && !dSeriesDevice) {
            Logger2.log(TAG, "自动添加打印机 ### 设备检测 ### 当前设备不是Acme设备，无法自动添加打印机");
            return;
        }
        if (tSeriesDevice && dSeriesDevice) {
            Logger2.log(TAG, "自动添加打印机 ### 设备检测 ### 当前设备检测异常");
            return;
        }
        if (tSeriesDevice || dSeriesDevice) {
            Logger2.log(TAG, "自动添加打印机 ### 设备检测 ### 检测到当前设备是Acme设备");
        }

        // The series value only chooses the paper width in createConfiguration: 1 gives the 80 mm
        // spec, any other value the 58 mm spec.
        int series = 1; // 设备系列：1为T系列，2为D系列
        if (tSeriesDevice) {
            Logger2.log(TAG, "自动添加打印机 ### 设备检测 ### Acme T系列设备");
        }
        if (dSeriesDevice) {
            series = 2;
            Logger2.log(TAG, "自动添加打印机 ### 设备检测 ### Acme D系列设备");
        }

        boolean needAutoMakePrinterConfiguration = isNeedAutoMakeConfiguration();
        Logger2.log(TAG, "自动添加打印机 ### isNeedAutoMakeConfiguration = " + needAutoMakePrinterConfiguration);
        // A stored configuration of USB or serial type ends auto-setup before any device lookup.
        if (!needAutoMakePrinterConfiguration) {
            Logger2.log(TAG, "自动添加打印机 ### 已存在USB或串口打印机配置，自动添加打印机配置结束");
            return;
        }

        // 先尝试添加USB打印机;当添加USB打印机失败，再添加串口打印机
        handleUsbPrinter(series);
    }

    /**
     * 处理串口打印机
     *
     * @param series 设备系列
     */
    private void handleSerialPrinter(int series) {
        Logger2.log(TAG, "自动添加打印机 ### onHandleSerialPrinter");
        // 检测串口打印机设备
        findSerialDevices(new OnFindResult<SerialDeviceModel>() {
            @Override
            public void onResult(List<SerialDeviceModel> allDevicesInfo) {
                //当存在多个串口设备不同系统顺序不同，需要做选择; 取决于打印机所在串口
                if (CollectionUtils.isListEmpty(allDevicesInfo)) {
                    Logger2.log(TAG, "自动添加打印机 ### 没有检测到串口打印设备");
                    Logger2.log(TAG, "自动添加打印机 ### 没有检测到打印设备，无法自动添加打印机配置");
                    return;
                }

                // Choosing among several serial ports is left to SerialDeviceModel; a null result
                // stops setup.
                SerialDeviceModel deviceInfo = SerialDeviceModel.getDefaultPrinter(allDevicesInfo);
                if (deviceInfo == null) {
                    Logger2.log(TAG, "自动添加打印机 ### 获取串口打印机设备失败 SerialDeviceModel = null");
                    return;
                }
                //创建打印机配置，波特率设置为115200
                Logger2.log(TAG, "自动添加打印机 ### 开始创建串口打印机配置");
                createConfiguration(series, DevConnType.TYPE_SERIAL.getType(), deviceInfo.getDevicePath());
            }
        });
    }

    /**
     * 处理USB打印机
     *
     * @param series 设备系列
     */
    private void handleUsbPrinter(int series) {
        Logger2.log(TAG, "自动添加打印机 ### onHandleUsbPrinter");
        findUsbDevices(new OnFindResult<UsbDeviceModel>() {
            @Override
            public void onResult(List<UsbDeviceModel> allDevicesInfo) {
                //当存在多个USB设备不同系统顺序不同，需要做选择; 取决于打印机所在USB
                if (!CollectionUtils.isListEmpty(allDevicesInfo)) {
                    UsbDeviceModel usb = allDevicesInfo.get(0);
                    if (usb == null) {
                        Logger2.log(TAG, "自动添加打印机 ### 获取USB打印机设备失败 UsbDeviceModel = null");
                        return;
                    }
                    UsbDevice usbDevice = usb.getUsbDevice();
                    if (usbDevice == null) {
                        Logger2.log(TAG, "自动添加打印机 ### 获取USB打印机设备失败 usbDevice = null");
                        return;
                    }

                    Logger2.log(TAG, "自动添加打印机 ### 开始创建USB打印机配置");
                    // The saved feature string for USB is the path UsbConnector derives from the
                    // device, while for serial it is the port path itself.
                    String devicePath = UsbConnector.getDevicePath(usbDevice);
                    createConfiguration(series, DevConnType.TYPE_USB.getType(), devicePath);
                } else {
                    // 没有检测到USB打印设备，开始检测串口打印机设备
                    Logger2.log(TAG, "自动添加打印机 ### 没有检测到USB打印设备");
                    handleSerialPrinter(series);
                }
            }
        });
    }

    /**
     * 创建默认配置；并使用默认配置
     *
     * @param series     设备系列，1为80规格纸张，否则为58规格纸张
     * @param type       设备连接类型，1为USB，2为串口
     * @param devicePath 设备路径
     */
    private synchronized void createConfiguration(int series, int type, String devicePath) {
        try {
            DevConnFeature configuration = new DevConnFeature();
            // The current time in milliseconds serves as the configuration id.
            configuration.setId(System.currentTimeMillis());
            configuration.setName("小票打印");
            configuration.setSpec(series == 1 ? TicketSpec.SPEC_80_MM.getWidth() : TicketSpec.SPEC_58_MM.getWidth());
            configuration.setType(type);
            configuration.setFeatrue(devicePath);
            // Only serial connections get a baud rate (the serial channel default); USB stores 0.
            configuration.setBaudrate(type == DevConnType.TYPE_SERIAL.getType() ? SerialPrintChannel.DEFAULT_BAUDRATE : 0);

            Logger2.log(TAG, "自动添加打印机 ### 创建的打印机配置 ### configuration = " + configuration);

            // A second check is needed because the lookup callbacks run after the first check, and
            // another run may have saved a configuration in between.
            boolean needAutoMakePrinterConfiguration = isNeedAutoMakeConfiguration();
            Logger2.log(TAG, "自动添加打印机 ### 在保存配置前再次确认是否需要添加 #### isNeedAutoMakeConfiguration = " + needAutoMakePrinterConfiguration);
            if (!needAutoMakePrinterConfiguration) {
                Logger2.log(TAG, "自动添加打印机 ### 在保存配置前再次确认是否需要添加 ###　已存在USB或串口打印机配置，自动添加打印机配置结束");
                return;
            }
            saveConfiguration(configuration);
            Logger2.log(TAG, "自动添加打印机 ### 创建打印机配置完成");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查找可用的USB设备
     */
    private void findUsbDevices(final OnFindResult<UsbDeviceModel> callback) {
        // The lookup result is copied into this list as models; it is cleared on each callback, so
        // each callback hands on only that result.
        final List<UsbDeviceModel> devices = new ArrayList<>();
        WtPrinterSdk.getDefault().findDevice(DevConnType.TYPE_USB, new OnFindDeviceResult<UsbDevice>() {
            @Override
            public void onResult(List<UsbDevice> allDevicesInfo) {
                devices.clear();
                if (!CollectionUtils.isListEmpty(allDevicesInfo)) {
                    devices.addAll(UsbDeviceModel.make(allDevicesInfo));
                }
                if (callback != null) callback.onResult(devices);
            }
        });
    }

    /**
     * 查找可用的串口设备
     */
    private void findSerialDevices(final OnFindResult<SerialDeviceModel> callback) {
        final List<SerialDeviceModel> devices = new ArrayList<>();
        WtPrinterSdk.getDefault().findDevice(DevConnType.TYPE_SERIAL, new OnFindDeviceResult<String>() {
            @Override
            public void onResult(List<String> allDevicesInfo) {
                // A null serial result returns without calling the callback, so the chain stops
                // silently; an empty list still reaches the callback and logs that no device was
                // found.
                if (allDevicesInfo == null) {
                    return;
                }
                devices.clear();
                if (!CollectionUtils.isListEmpty(allDevicesInfo)) {
                    devices.addAll(SerialDeviceModel.make(allDevicesInfo));
                }
                if (callback != null) callback.onResult(devices);
            }
        });
    }

    /**
     * 是否需要自动添加打印机配置
     */
    private boolean isNeedAutoMakeConfiguration() {
        DevConnFeature saved = getSavedConfiguration();
        Logger2.log(TAG, "自动添加打印机 ### 检查已有的打印机配置 ### all = " + saved);
        if (saved == null) return true;
        // A stored configuration of any other connection type still counts as needing setup,
        // although saveConfiguration later refuses to overwrite any existing stored value.
        return saved.getType() != DevConnType.TYPE_USB.getType() && saved.getType() != DevConnType.TYPE_SERIAL.getType();
    }

    /**
     * 获取保存的配置
     */
    public static DevConnFeature getSavedConfiguration() {
        // An empty default means a missing key yields null instead of a parse attempt.
        String value = (String) PreferenceHelper.get("default_conn_dev_feature", "");
        if (TextUtils.isEmpty(value)) return null;
        // Gson throws on a value that is not valid JSON for DevConnFeature, and the exception
        // reaches the caller.
        return new Gson().fromJson(value, new TypeToken<DevConnFeature>() {
        }.getType());
    }

    /**
     * 保存配置信息
     */
    private synchronized void saveConfiguration(DevConnFeature configuration) {
        if (configuration == null) return;
        DevConnFeature cfg = getSavedConfiguration();
        // Whatever type is already stored, an existing configuration is never replaced here.
        if (cfg != null) {
            Logger2.log(TAG, "已存在打印机配置，无法继续添加");
            return;
        }
        PreferenceHelper.put("default_conn_dev_feature", new Gson().toJson(configuration));
    }

    /**
     * Callback that hands converted device models from the lookup methods to the USB and serial
     * handlers.
     */
    private interface OnFindResult<T> {
        void onResult(List<T> allDevicesInfo);
    }
}
