package com.dormevik.printer.sdk.driver.base;

import com.dormevik.printer.sdk.comm.param.BasePrintParam;

/**
 * 打印机操作接口，USB、串口、网络三种驱动和PrinterController都实现它
 */
public interface IPrinter {

    /**
     * 打印
     */
    void print(BasePrintParam param);

    /**
     * 切纸
     */
    void cutPaper();

    /**
     * 打开钱箱
     */
    void openBox();

    /**
     * 设置小票规格
     */
    void setTicketSpec(TicketSpec spec);

    /**
     * 查找设备. The element type of the result depends on the driver: UsbDevice for USB, the device
     * path String for serial.
     */
    void findDevices(OnFindDeviceResult result);

    /**
     * 设置设备配置（连接参数）
     */
    void setDeviceConfig(DeviceConfig config);

    /**
     * 断开连接
     */
    void onDisConnect();
}
