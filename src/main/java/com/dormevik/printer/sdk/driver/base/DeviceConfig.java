package com.dormevik.printer.sdk.driver.base;

import android.hardware.usb.UsbDevice;

/**
 * 设备配置。Each driver reads only its own fields: the network driver host and port, the serial
 * driver device path and baudrate, the USB driver the device. The callback reports the connect
 * result in every case.
 */
public class DeviceConfig {

    private String host;
    private int port;
    private String devicePath;
    private int baudrate;
    private UsbDevice device;
    private IConnectCallBack callBack;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getDevicePath() {
        return devicePath;
    }

    public void setDevicePath(String devicePath) {
        this.devicePath = devicePath;
    }

    public int getBaudrate() {
        return baudrate;
    }

    public void setBaudrate(int baudrate) {
        this.baudrate = baudrate;
    }

    public UsbDevice getDevice() {
        return device;
    }

    public void setDevice(UsbDevice device) {
        this.device = device;
    }

    public IConnectCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(IConnectCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public String toString() {
        return "DeviceConfig{" +
                "host='" + host + '\'' +
                ", port=" + port +
                ", devicePath='" + devicePath + '\'' +
                ", baudrate=" + baudrate +
                ", device=" + (device == null ? null : device.getDeviceName()) +
                '}';
    }
}
