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

import com.torberel.cashier.utils.print.USBPrinter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;

/**
 * A USB receipt printer (interface class 7, bulk OUT) in Robolectric's USB shadows. Use it as a shadow
 * (@Config(shadows = TestUsbPrinter.class)), call plug() before login; printed() is what reached the device.
 */
@Implements(UsbDeviceConnection.class)
public class TestUsbPrinter extends ShadowUsbDeviceConnection {
    private static final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        synchronized (sent) {
            sent.write(buffer, 0, length);
        }
        return length;
    }

    public static void plug() throws Exception {
        synchronized (sent) {
            sent.reset();
        }
        // The app's printer singleton keeps the first test's Application; start it afresh.
        Field f = USBPrinter.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        UsbInterface intf = new UsbInterface(0, 0, "if0", 7, 0, 0);
        intf.setEndpoints(new Parcelable[]{new UsbEndpoint(0x01, 2, 64, 0), new UsbEndpoint(0x81, 2, 64, 0)});
        UsbConfiguration config = new UsbConfiguration(1, "c1", 0, 50);
        config.setInterfaces(new Parcelable[]{intf});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 1155, 22304, 0, 0, 0, "Acme", "POS", "1.0",
                new UsbConfiguration[]{config}, "SN1", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "SN1";
                    }
                });
        UsbManager usb = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        shadowOf(usb).addOrUpdateUsbDevice(device, true);
    }

    /** Everything sent so far, read as GBK text (as the printers send it). */
    public static String printed() {
        synchronized (sent) {
            return new String(sent.toByteArray(), Charset.forName("GBK"));
        }
    }
}
