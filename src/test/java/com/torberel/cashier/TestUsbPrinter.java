package com.torberel.cashier;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * A USB receipt printer (interface class 7, bulk OUT) in Robolectric's USB shadows, shared by the app's and the
 * SDK's tests (one shadow class, since the printer singletons keep their connections between tests). Use it as a
 * shadow (@Config(shadows = TestUsbPrinter.class)) and call plug(); sent holds what reached the device.
 */
@Implements(UsbDeviceConnection.class)
public class TestUsbPrinter extends ShadowUsbDeviceConnection {
    public static final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        synchronized (sent) {
            sent.write(buffer, 0, length);
        }
        return length;
    }

    /** A printer at the default path; forgets what was sent before. */
    public static UsbDevice plug() {
        synchronized (sent) {
            sent.reset();
        }
        return plug("/dev/bus/usb/001/002", 7, 1155);
    }

    /** A permitted device whose one interface has the given class, a bulk OUT and a bulk IN endpoint. */
    public static UsbDevice plug(String name, int interfaceClass, int vendorId) {
        UsbInterface intf = new UsbInterface(0, 0, "if0", interfaceClass, 0, 0);
        intf.setEndpoints(new Parcelable[]{new UsbEndpoint(0x01, 2, 64, 0), new UsbEndpoint(0x81, 2, 64, 0)});
        UsbConfiguration config = new UsbConfiguration(1, "c1", 0, 50);
        config.setInterfaces(new Parcelable[]{intf});
        UsbDevice device = new UsbDevice.Builder(name, vendorId, 22304, 0, 0, 0, "Acme", "POS", "1.0",
                new UsbConfiguration[]{config}, "SN1", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "SN1";
                    }
                });
        UsbManager usb = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        shadowOf(usb).addOrUpdateUsbDevice(device, true);
        return device;
    }

    public static boolean got(byte[] part) {
        byte[] all;
        synchronized (sent) {
            all = sent.toByteArray();
        }
        outer:
        for (int i = 0; i + part.length <= all.length; i++) {
            for (int j = 0; j < part.length; j++) if (all[i + j] != part[j]) continue outer;
            return true;
        }
        return false;
    }

    public static boolean got(String text) {
        return got(text.getBytes(Charset.forName("GBK")));
    }

    /** Everything sent so far, read as GBK text (as the printers send it). */
    public static String printed() {
        synchronized (sent) {
            return new String(sent.toByteArray(), Charset.forName("GBK"));
        }
    }
}
