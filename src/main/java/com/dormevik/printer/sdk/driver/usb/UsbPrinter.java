/*
 * Singleton that finds USB printer-class devices through the Android UsbManager, opens a claimed
 * connection to one of them and writes raw bytes to its bulk OUT endpoint. init must run first: it
 * stores the application context, builds the permission PendingIntent and registers the inner
 * receiver. Every public operation except the getter and callback setter does nothing until then.
 * connect picks interface 0, sorts its endpoints, then opens the connection, waiting up to ten
 * seconds for the receiver to set permissionResult. The receiver also closes the connection on
 * detach and rescans; release undoes init.
 */
package com.dormevik.printer.sdk.driver.usb;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Looper;

import com.dormevik.printer.sdk.driver.base.IConnectCallBack;
import com.dormevik.printer.sdk.driver.base.IPrintTicket;
import com.dormevik.printer.sdk.driver.base.Logger2;
import com.dormevik.printer.sdk.driver.base.Toaster;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * description：USB打印机代理器
 */

public class UsbPrinter implements IPrintTicket {

    private static final String TAG = "UsbPrinter";
    /**
     * Action used both for the PendingIntent and for the receiver's filter, so the permission
     * result only arrives if both keep the same string.
     */
    private static final String ACTION_USB_PERMISSION = "com.usb.printer.USB_PERMISSION";// USB权限标志

    private OnFindDeviceCallback findDeviceCallback;//查找usb设备回调监听器
    private Context context;
    /**
     * Set by init and cleared by release; ensureUsbInitializing gates discover, connect,
     * printLine, print and release on it.
     */
    private boolean initialized = false;//是否已经初始化

    /**
     * searchDevices clears and refills this same list object. getDeviceList and the find-device
     * callback hand out this instance, so holders see later rescans.
     */
    private List<UsbDevice> deviceList = new ArrayList<UsbDevice>();//usb设备列表
    private UsbDeviceConnection connection = null;//usb设备连接
    private UsbManager usbManager = null;//usb管理器
    private UsbDevice usbDevice = null;//当前连接的usb设备
    private UsbInterface usbInterface = null;//当前打印机usb设备接口
    /**
     * Only bulkEndpointOut is used for writing. assignEndpoints overwrites each of these only when
     * the current interface has an endpoint of that kind.
     */
    private UsbEndpoint bulkEndpointOut;// 批量Out
    private UsbEndpoint bulkEndpointIn;// 批量In
    private UsbEndpoint controlEndpoint;// 控制
    private UsbEndpoint interruptEndpointOut;// 中断Out
    private UsbEndpoint interruptEndpointIn;// 中断In
    private PendingIntent permissionIntent;
    private UsbDeviceReceiver receiver;

    /**
     * USB权限申请结果：1 授权成功，-1 授权被拒绝，0 等待授权结果
     */
    private volatile int permissionResult = 0;


    /**
     * The instance is created on first access through the holder class Inner, whose static
     * initializer the JVM runs once.
     */
    public static UsbPrinter getInstance() {
        return Inner.instance;
    }

    /**
     * Creating the receiver here lets the first init register it; release drops it and a later
     * init creates a new one.
     */
    private UsbPrinter() {
        receiver = new UsbDeviceReceiver();
    }

    /**
     * 初始化USB打印设备
     */
    public void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Argument context can not be null");
        }
        // A second call is ignored even when given a different context, so release must run before
        // re-initializing.
        if (initialized) {
            Logger2.debug(TAG, "UsbPrinter ### 已经初始化，不用多次初始化");
            return;
        }
        initialized = true;
        if (receiver == null) receiver = new UsbDeviceReceiver(); // nulled by release()
        // The application context is kept instead of the caller's context, because the singleton
        // outlives any single screen.
        this.context = context.getApplicationContext();
        // 获取系统的USB服务
        this.usbManager = (UsbManager) this.context.getSystemService(Context.USB_SERVICE);
        // Mutable, as the system adds the device and the grant to it; apps targeting Android 12
        // must say so. Aimed at this package, since Android 14 refuses a mutable implicit intent.
        this.permissionIntent = PendingIntent.getBroadcast(this.context, 0, new Intent(ACTION_USB_PERMISSION).setPackage(this.context.getPackageName()),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);

        // One receiver handles both the permission result and attach or detach events; the last
        // two keep deviceList current as devices are plugged in or removed.
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);

        this.context.registerReceiver(receiver, filter);
    }

    /**
     * 枚举USB打印设备
     */
    public void discover() {
        // Fills deviceList and reports it through the callback on the calling thread before
        // returning.
        if (ensureUsbInitializing() == false) return;
        searchDevices();
    }

    /**
     * 连接USB设备
     *
     * @param device 想要连接的USB设备
     */
    public void connect(UsbDevice device,IConnectCallBack callBack) {
        // If any of the three steps below throws, the exception is only printed and the callback
        // is not told.
        if (ensureUsbInitializing() == false) return;
        if (device == null) {
            Toaster.show("USB设备不能为空");
            return;
        }
        // Stored before the steps so that selectInterface and openConnection work on this device;
        // it stays set even if the connection then fails.
        this.usbDevice = device;
        try {
            selectInterface();// 选择接口
            assignEndpoints();// 给端点分配连接
            openConnection(callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 查找打印机设备
    private void searchDevices() {
        Logger2.debug(TAG, "USB设备 ### 查找打印机设备列表");
        StringBuilder sb = new StringBuilder();
        UsbDevice device;
        // Each call starts from an empty list, so a device that is no longer present drops out.
        Iterator<UsbDevice> deviceIterator = this.usbManager.getDeviceList().values().iterator();
        this.deviceList.clear();

        while (deviceIterator.hasNext()) {
            device = deviceIterator.next();
            // Only the first interface is checked, so a device that exposes the printer class on a
            // later interface is left out.
            if (device.getInterface(0).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {// 7 表示打印机设备，设备的类型可以通过 getInterfaceClass接口获得。
                this.deviceList.add(device);
                sb.append(describeDevice(device)).append("\n");
            }
        }
        Logger2.debug(TAG, sb.toString());

        // At 6.0 and below, permission is asked for every printer found during the scan, because
        // openConnection on those versions only checks hasPermission and fails without asking.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {// 6.0 及以下版本，提前申请USB权限
            for (UsbDevice printerDevice : this.deviceList) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) Logger2.debug(TAG, "申请USB权限：device = " + printerDevice.getProductName());
                this.usbManager.requestPermission(printerDevice, this.permissionIntent);// 对USB设备申请权限
            }
        }
        // Runs on the thread that did the scan; when the receiver triggers the scan, that is the
        // thread delivering the broadcast.
        if (findDeviceCallback != null) findDeviceCallback.onCallback(deviceList);// 回调查找出来的usb设备列表
    }

    /**
     * 描述USB设备
     */
    private String describeDevice(UsbDevice it) {
        // Manufacturer, product and serial number getters exist only from API 21, so older systems
        // log the name and IDs only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return "UsbDevice 【mName=" + it.getDeviceName()//设备名称
                    + ",mVendorId=" + it.getVendorId()//厂商id
                    + ",mProductId=" + it.getProductId()//产品id
                    + ",mManufacturerName=" + it.getManufacturerName()//制造厂商
                    + ",mProductName=" + it.getProductName()//产品名称
                    + ",mSerialNumber=" + it.getSerialNumber()//序列号
                    + "】";
        } else {
            return "UsbDevice 【mName=" + it.getDeviceName()//设备名称
                    + ",mVendorId=" + it.getVendorId()//厂商id
                    + ",mProductId=" + it.getProductId()//产品id
                    + "】";
        }
    }

    // 选择接口
    private void selectInterface() {
        if (usbDevice != null) {
            Logger2.debug(TAG, "interfaceCounts : " + usbDevice.getInterfaceCount());

            // With a null device this is skipped, and usbInterface keeps any earlier value.
            this.usbInterface = this.usbDevice.getInterface(0);// 取第一个接口

            Logger2.debug(TAG, "成功获得设备接口:" + this.usbInterface.getId());
        }
    }

    // 分配端点，按类型和方向区分控制、批量、中断端点
    private void assignEndpoints() {
        if (this.usbInterface != null) {
            // When several endpoints share a type and direction, the last one seen wins. For
            // example, an interface with one bulk OUT and one bulk IN endpoint fills the two bulk
            // fields and leaves the control and interrupt fields as they were.
            for (int i = 0; i < this.usbInterface.getEndpointCount(); i++) {
                UsbEndpoint ep = this.usbInterface.getEndpoint(i);
                switch (ep.getType()) {
                    // Bulk接收或发送批量数据
                    case UsbConstants.USB_ENDPOINT_XFER_BULK:
                        // Any bulk endpoint that is not OUT is treated as IN.
                        if (ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                            this.bulkEndpointOut = ep;
                            Logger2.debug(TAG, "Find the BulkEndpointOut,index:" + i + ",使用端点号：" + this.bulkEndpointOut.getEndpointNumber());
                        } else {
                            this.bulkEndpointIn = ep;
                            Logger2.debug(TAG, "Find the BulkEndpointIn:" + "index:" + i + ",使用端点号：" + this.bulkEndpointIn.getEndpointNumber());
                        }
                        break;

                    // 控制端点
                    case UsbConstants.USB_ENDPOINT_XFER_CONTROL:
                        this.controlEndpoint = ep;
                        Logger2.debug(TAG, "find the ControlEndPoint:" + "index:" + i + "," + this.controlEndpoint.getEndpointNumber());
                        break;

                    // 中断端点
                    case UsbConstants.USB_ENDPOINT_XFER_INT:
                        if (ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                            this.interruptEndpointOut = ep;
                            Logger2.debug(TAG, "find the InterruptEndpointOut:" + "index:" + i + "," + this.interruptEndpointOut.getEndpointNumber());
                        }
                        if (ep.getDirection() == UsbConstants.USB_DIR_IN) {
                            this.interruptEndpointIn = ep;
                            Logger2.debug(TAG, "find the InterruptEndpointIn:" + "index:" + i + "," + this.interruptEndpointIn.getEndpointNumber());
                        }
                        break;
                }
            }
        }
    }

    // 打开连接通道
    private void openConnection(IConnectCallBack connCallBack) {
        Logger2.debug(TAG, "准备打开USB设备连接...");
        // A missing permission may be waited for by sleeping up to ten seconds, so a call on the
        // main thread is refused up front and reported as a failure.
        if (Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId()) {//当前是主线程，回调失败，不继续执行
            Logger2.debug(TAG, "USB设备连接 ### USB设备连接失败，请使用子线程执行USB设备连接任务...");
            if (connCallBack != null) connCallBack.onConnError(0, "USB设备连接失败");
            return;
        }

        if (this.usbInterface != null) {
            UsbDeviceConnection connection = null;
            if (this.usbManager.hasPermission(this.usbDevice)) {//有权限
                Logger2.debug(TAG, "该USB打印机设备已拥有权限");
                connection = this.usbManager.openDevice(this.usbDevice);
            } else {//如果是6.0以上系统，看是否需要重新申请USB权限
                // Above 6.0, permission is requested here on demand. At 6.0 and below,
                // searchDevices already asked, so missing permission fails at once.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    Logger2.debug(TAG, "没有权限，无法连接打印机，需要申请USB设备用户授权");
                    // Reset before the request so that a result left by an earlier broadcast is
                    // not taken as the answer to this one.
                    this.permissionResult = 0;// 0为现在未收到授权相关信息
                    this.usbManager.requestPermission(this.usbDevice, this.permissionIntent);
                    Logger2.debug(TAG, "已重新申请授权，等待用户授权结果...");

                    long start = System.currentTimeMillis();
                    // Polls every 100 ms until the receiver sets 1 or -1, and gives up once more
                    // than 10 seconds have passed. For example, a grant after 3.2 s ends the loop
                    // on the next check. An interrupt is printed and waiting goes on.
                    while (this.permissionResult == 0) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (System.currentTimeMillis() - start > 10 * 1000) {
                            Logger2.debug(TAG, "已重新申请授权，等待用户授权结果 ### 授权10秒超时，授权失败");
                            break;
                        }
                    }

                    switch (this.permissionResult) {
                        case -1:
                            Logger2.debug(TAG, "USB设备用户授权结果...授权被拒绝");
                            break;
                        case 1:
                            Logger2.debug(TAG, "USB设备用户授权结果...授权成功");
                            connection = this.usbManager.openDevice(this.usbDevice);
                            break;
                    }
                    // Covers both refusal and the timeout, where the value is still 0. The field
                    // is reset so the next attempt starts from waiting.
                    if (this.permissionResult != 1) {
                        Logger2.debug(TAG, "USB设备获取权限广播通知...获取授权失败，当前打印机本次打印失败");
                        if (connCallBack != null) connCallBack.onConnError(0, "USB设备连接失败，请开启USB权限");
                        this.permissionResult = 0;
                        return;
                    }
                    this.permissionResult = 0;
                } else {
                    if (connCallBack != null)connCallBack.onConnError(0, "USB设备连接失败，请开启USB权限");
                    Logger2.debug(TAG, "没有权限，连接USB打印机设备失败");
                    return;
                }
            }

            //如果上面打开没有成功，则返回失败
            if (connection == null) {
                // openDevice returns null when it cannot open the device; it can also stay null
                // after a grant if opening fails.
                if (connCallBack != null) connCallBack.onConnError(0, "USB设备连接失败");
                Logger2.debug(TAG, "连接USB打印机设备失败");
                return;
            }
            if (connection.claimInterface(this.usbInterface, true)) {// 获取到设备接口的单一控制权
                // Only a claimed connection is stored in the field. transfer() and release() use
                // that field; a connection stored by an earlier connect is closed first.
                if (this.connection != null) this.connection.close();
                this.connection = connection;
                if (this.connection != null) {
                    Logger2.debug(TAG, "open设备成功！");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Logger2.debug(TAG, usbDevice.getManufacturerName() + "USB设备连接成功");
                    }
                    if (connCallBack != null) connCallBack.onConnSuccess();
                } else {
                    if (connCallBack != null) connCallBack.onConnError(0, "USB设备连接失败");// 为空，设备未知
                }
            } else {
                Logger2.debug(TAG, "无法打开连接通道");
                // Closed here because only a claimed connection is stored in the field, so nothing
                // else would ever close this one.
                connection.close();
                if (connCallBack != null) {
                    connCallBack.onConnError(0, "无法打开连接通道");
                }
            }

        } else {
            if (connCallBack != null) connCallBack.onConnError(0, "usbInterface is null");
        }

    }

    /**
     * 按行打印
     */
    public void printLine(byte[] data) {
        if (ensureUsbInitializing() == false) return;
        ResultCode result = transfer(data);
        // The line break is sent even when the data write failed, and its own result is ignored;
        // only the data write decides the logged outcome.
        transfer(new byte[]{13, 10, 0});//换行
        if(result == ResultCode.RESULT_SUCCESS) {
            Logger2.debug(TAG, "打印成功，result = " + result);
        } else {
            Logger2.debug(TAG, "打印失败，result = " + result);
        }
    }

    /**
     * 打印小票
     */
    @Override
    public void print(byte[] data) {
        if (ensureUsbInitializing() == false) return;
        // The bytes are sent unchanged. Without a successful connect, transfer reports an error,
        // and that is only logged.
        ResultCode result = transfer(data);
        if(result == ResultCode.RESULT_SUCCESS) {
            Logger2.debug(TAG, "打印成功，result = " + result);
        } else {
            Logger2.debug(TAG, "打印失败，result = " + result);
        }
    }

    /**
     * 获取USB设备列表
     *
     * @return List<UsbDevice> usb设备列表
     */
    public List<UsbDevice> getDeviceList() {
        return this.deviceList;
    }

    private ResultCode transfer(byte[] bytes) {
        ResultCode result = ResultCode.RESULT_SUCCESS;
        // Without a successful connect there is no connection, and nothing is sent.
        // Timeout 0 means no time limit. Only a negative return counts as an error, so a short
        // write is reported as success.
        if (this.connection == null) return ResultCode.RESULT_ERROR;
        int transferred = this.connection.bulkTransfer(this.bulkEndpointOut, bytes, bytes.length, 0);
        // For example, a 100-byte write that transfers 60 bytes returns 60 and is still reported
        // as success.
        if (transferred < 0) result = ResultCode.RESULT_ERROR;
        return result;
    }

    /**
     * 打印机设备结果编码
     */
    public enum ResultCode {
        RESULT_SUCCESS,//成功
        RESULT_ERROR//错误
    }

    public void setFindDeviceCallback(OnFindDeviceCallback findDeviceCallback) {
        this.findDeviceCallback = findDeviceCallback;
    }

    /**
     * 释放Usb资源
     */
    public void release() {
        if (ensureUsbInitializing() == false) return;
        // The receiver is nulled after unregistering so that it is not unregistered twice; init
        // creates a new one.
        if (this.receiver != null) {
            this.context.unregisterReceiver(this.receiver);
            this.receiver = null;
        }

        if (this.connection != null) {
            this.connection.close();
            this.connection = null;
        }

        // Clearing initialized makes later operations no-ops until init runs again. deviceList,
        // the interface and the endpoints keep their values.
        context = null;
        usbManager = null;
        usbDevice = null;
        initialized = false;
    }

    /**
     * 确保USB设备已经初始化
     *
     * @return true:usb已经初始化，false:还没初始化
     */
    private boolean ensureUsbInitializing() {
        // Logs an error on every failed check, so each call made before init or after release
        // shows up in the log.
        if (initialized == false) Logger2.error(TAG, "USB打印机初始化异常");
        return initialized;
    }

    private static class Inner {
        private static final UsbPrinter instance = new UsbPrinter();
    }

    /**
     * description：查找USB设备回调监听器
     */
    public interface OnFindDeviceCallback {
        void onCallback(List<UsbDevice> deviceList);
    }

    /**
     * Non-static inner class, so it writes this printer's permissionResult, connection and
     * usbDevice directly. onReceive runs on the thread that delivers broadcasts, while
     * openConnection polls on a worker thread.
     */
    public class UsbDeviceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {//接收到USB设备权限申请广播，申请结果
                Logger2.debug(TAG, "接收到USB设备权限申请广播");

                // Locks the receiver object, not the printer. openConnection reads
                // permissionResult without this lock and depends on the field being volatile.
                synchronized (this) {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    StringBuilder sb = new StringBuilder();
                    sb.append("品牌：" + device.getManufacturerName() + "  ");
                    sb.append("产品名称：" + device.getProductName() + "  ");

                    // A missing extra counts as refusal, because the default is false.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {//允许权限申请
                        permissionResult = 1;
                        Logger2.debug(TAG, "USB设备权限申请成功 【" + sb.toString() + "】");
                    } else {
                        permissionResult = -1;
                        Toaster.show("USB设备权限被拒绝 【" + sb.toString() + "】");
                        Logger2.debug(TAG, "USB设备权限被拒绝 【" + sb.toString() + "】");
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {//USB设备拔出
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                StringBuilder sb = new StringBuilder();
                sb.append("品牌：" + device.getManufacturerName() + "  ");
                sb.append("产品名称：" + device.getProductName() + "  ");
                Logger2.debug(TAG, "USB设备拔出 【" + sb.toString() + "】");
                // Only the connection to the detached device is closed, matched by device ID and
                // vendor ID. Nulling the field makes transfer return an error instead of writing
                // to a gone device.
                if (device != null && usbDevice != null && device.getDeviceId() == usbDevice.getDeviceId() && device.getVendorId() == usbDevice.getVendorId() && connection != null) {
                    connection.close();
                    connection = null;
                    Logger2.debug(TAG, "当前连接的USB设备拔出 【" + sb.toString() + "】，关闭连接");
                }
                // The list is rebuilt after any detach, so the find-device callback fires even
                // when an unrelated device is removed.
                searchDevices();
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {//USB设备插入
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                StringBuilder sb = new StringBuilder();
                sb.append("品牌：" + device.getManufacturerName() + "  ");
                sb.append("产品名称：" + device.getProductName() + "  ");
                Logger2.debug(TAG, "USB设备插入 【" + sb.toString() + "】");
                // A newly attached printer appears in deviceList only through this rescan;
                // permission is not asked here above 6.0.
                searchDevices();
            }
        }
    }

}
