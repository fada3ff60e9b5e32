/*
 * Keeps one shared connection to a USB receipt printer and sends it raw ESC/POS bytes. initPrinter
 * scans the attached devices for one with a printer-class interface, then connects to the first at
 * once or asks the user for permission. The registered receiver finishes the connect when
 * permission is granted and tears the connection down when that device is unplugged. connect and
 * close set and clear the device, interface, endpoint and connection fields together. Every print
 * method goes through write, which needs that connection, so initPrinter has to run and permission
 * be granted before anything prints.
 */
package com.torberel.cashier.utils.print;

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

import com.torberel.cashier.utils.L;
import com.torberel.cashier.utils.PrintUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * USB 小票打印机（ESC/POS）。initPrinter 查找打印机设备并连接第一台，之后的打印命令都发给它。
 * Text is sent GBK-encoded. Without a connection (no printer, or USB permission not granted yet)
 * the commands are dropped.
 */
public class USBPrinter {

    /**
     * The permission PendingIntent and the receiver's filter use the same action, so the grant
     * result comes back to mUsbReceiver.
     */
    private static final String ACTION_USB_PERMISSION = "com.torberel.cashier.USB_PERMISSION";
    private static final Charset GBK = Charset.forName("GBK");
    /**
     * Timeout in milliseconds for each bulk transfer piece in write.
     */
    private static final int TIME_OUT = 3000;

    private static USBPrinter instance;

    private Context mContext;
    private UsbManager mUsbManager;
    private PendingIntent mPermissionIntent;
    /**
     * Holds the devices with a printer interface from the latest scan; getDevNum reports its size
     * and a detach removes the device.
     */
    private final List<UsbDevice> mDevices = new ArrayList<UsbDevice>();
    private UsbDevice mUsbDevice;
    private UsbInterface mUsbInterface;
    /**
     * Non-null only between a successful connect and close; write treats null here as not
     * connected.
     */
    private UsbDeviceConnection mConnection;
    private UsbEndpoint mEndpointOut;

    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                // A missing permission extra counts as refused, and a grant that carries no device
                // is logged the same way as a refusal.
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false) && device != null) {
                    connect(device);
                } else {
                    L.e("USBPrinter", "USB 打印机未授权");
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                // Only unplugging the connected device closes the connection; any other printer
                // just leaves the list.
                if (device != null && device.equals(mUsbDevice)) {
                    close();
                }
                // List.remove matches by equals and does nothing when the device is not in the
                // list.
                mDevices.remove(device);
            }
        }
    };

    private USBPrinter() {
    }

    public static synchronized USBPrinter getInstance() {
        if (instance == null) {
            instance = new USBPrinter();
        }
        return instance;
    }

    /**
     * 初始化：查找 USB 打印机，有权限直接连接，没有则申请权限，授权后连接
     */
    public void initPrinter(Context context) {
        // Setup runs on the first call only; later calls skip straight to rescanning.
        if (mContext == null) {
            // Registered once, on the application context, since the printer outlives activities.
            mContext = context.getApplicationContext();
            mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
            mPermissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_USB_PERMISSION), 0);
            IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
            filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            mContext.registerReceiver(mUsbReceiver, filter);
        }
        if (mUsbManager == null) {
            return;
        }

        // The list is rebuilt on each call, so unplugged devices drop out even without a detach
        // broadcast.
        mDevices.clear();
        for (UsbDevice device : mUsbManager.getDeviceList().values()) {
            if (findPrinterInterface(device) != null) {
                mDevices.add(device);
            }
        }
        // An existing connection is kept even when the rescan finds other printers.
        if (mDevices.isEmpty() || mConnection != null) {
            return;
        }
        UsbDevice device = mDevices.get(0);
        if (mUsbManager.hasPermission(device)) {
            connect(device);
        } else {
            // The connect then happens in mUsbReceiver once the user answers.
            mUsbManager.requestPermission(device, mPermissionIntent);
        }
    }

    /**
     * 找到的 USB 打印机数量
     */
    public int getDevNum() {
        return mDevices.size();
    }

    /**
     * 打印一段文字并换行
     */
    public void printTextNewLine(String text) {
        // String.getBytes with a Charset puts GBK's replacement bytes in place of characters it
        // cannot encode, rather than throwing.
        write((text + "\n").getBytes(GBK));
    }

    /**
     * 字体大小：0 为正常，1 为倍宽倍高（GS ! n）
     */
    public byte[] setFontSize(int size) {
        // Any positive size selects 0x11 and zero or a negative size selects 0x00, so
        // setFontSize(2) sends 1D 21 11, the same as setFontSize(1).
        byte n = (byte) (size > 0 ? 0x11 : 0x00);
        byte[] cmd = new byte[]{0x1D, 0x21, n};
        write(cmd);
        return cmd;
    }

    /**
     * 加粗（ESC E n）
     */
    public void bold(boolean flag) {
        write(new byte[]{0x1B, 0x45, (byte) (flag ? 1 : 0)});
    }

    /**
     * 走纸 lineNum 行（ESC d n）
     */
    public void printLine(int lineNum) {
        // The cast keeps only the low 8 bits, so printLine(3) sends 1B 64 03 while printLine(256)
        // sends a count of 0.
        write(new byte[]{0x1B, 0x64, (byte) lineNum});
    }

    /**
     * 切纸（GS V 66 0）
     */
    public void cutPaper() {
        write(PrintUtils.cutter());
    }

    /**
     * Returns the first printer-class interface or null; the scan uses it to pick devices and
     * connect uses it to pick the interface to claim.
     */
    private UsbInterface findPrinterInterface(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface usbInterface = device.getInterface(i);
            if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                return usbInterface;
            }
        }
        return null;
    }

    private void connect(UsbDevice device) {
        UsbInterface usbInterface = findPrinterInterface(device);
        if (usbInterface == null) {
            return;
        }
        UsbEndpoint out = null;
        // If several bulk OUT endpoints exist, the loop keeps the last one.
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint ep = usbInterface.getEndpoint(i);
            if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                out = ep;
            }
        }
        if (out == null) {
            L.e("USBPrinter", "USB 打印机没有批量输出端点");
            return;
        }
        UsbDeviceConnection connection = mUsbManager.openDevice(device);
        if (connection == null) {
            L.e("USBPrinter", "USB 打印机打开失败");
            return;
        }
        // Forcing the claim lets the kernel driver be detached; on failure the connection just
        // opened is closed so it is not left open.
        if (!connection.claimInterface(usbInterface, true)) {
            connection.close();
            L.e("USBPrinter", "USB 打印机接口占用失败");
            return;
        }
        // The old connection is dropped only after the new one is fully set up, so a failed
        // attempt leaves the previous printer usable.
        close();
        mUsbDevice = device;
        mUsbInterface = usbInterface;
        mEndpointOut = out;
        mConnection = connection;
    }

    private void close() {
        if (mConnection != null) {
            // The interface is released before its connection is closed.
            mConnection.releaseInterface(mUsbInterface);
            mConnection.close();
        }
        mConnection = null;
        mUsbDevice = null;
        mUsbInterface = null;
        mEndpointOut = null;
    }

    /**
     * Sends data in 4096-byte pieces, so 10000 bytes go out as transfers of 4096, 4096 and 1808. A
     * negative bulkTransfer result stops the loop, and the remaining pieces are not sent.
     */
    private void write(byte[] data) {
        if (mConnection == null || mEndpointOut == null) {
            L.e("USBPrinter", "USB 打印机未连接");
            return;
        }
        // Sent in pieces, since one bulk transfer is limited to 16 KB on older releases.
        int max = 4096;
        for (int offset = 0; offset < data.length; offset += max) {
            int length = Math.min(max, data.length - offset);
            // The four-argument bulkTransfer sends from the start of its buffer, so each piece is
            // copied into its own array.
            byte[] chunk = new byte[length];
            System.arraycopy(data, offset, chunk, 0, length);
            if (mConnection.bulkTransfer(mEndpointOut, chunk, length, TIME_OUT) < 0) {
                L.e("USBPrinter", "USB 打印失败");
                return;
            }
        }
    }
}
