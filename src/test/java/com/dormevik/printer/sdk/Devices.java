/*
 * Provides helpers shared by the SDK tests: resetting the USB printer singleton for each test,
 * plugging USB devices through TestUsbPrinter, a loopback TCP printer, connecting on a worker
 * thread, and waiting for asynchronous results while running main-looper tasks. The byte helpers
 * search captured output, so assertions can look for commands and GBK text inside one stream of
 * printed bytes.
 */
package com.dormevik.printer.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.*;
import android.os.Looper;

import com.dormevik.printer.sdk.driver.conn.*;
import com.dormevik.printer.sdk.driver.usb.UsbPrinter;
import com.torberel.cashier.TestUsbPrinter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;
import java.net.*;
import java.nio.charset.Charset;
import java.util.function.BooleanSupplier;

/** Stand-in printers for the SDK tests: a USB device in Robolectric's USB shadows, a TCP listener. */
class Devices {
    static final Charset GBK = Charset.forName("GBK");

    /** Robolectric gives each test a new Application but keeps static singletons: tie the USB one to this test's. */
    static void freshUsbPrinter() {
        // Clears the bytes recorded by the previous test before the new one prints.
        TestUsbPrinter.sent.reset();
        // Clearing the flag makes init run its setup again against the new Application.
        ReflectionHelpers.setField(UsbPrinter.getInstance(), "initialized", false);
        UsbPrinter.getInstance().init(RuntimeEnvironment.getApplication());
    }

    static UsbDevice plugUsb(String name, int interfaceClass, int vendorId) {
        return TestUsbPrinter.plug(name, interfaceClass, vendorId);
    }

    static UsbDevice plugUsbPrinter() {
        // Interface class 7 is the USB printer class, so the SDK's USB search lists this device;
        // 1155 is the vendor id that the tests expect at the start of the feature string.
        return plugUsb("/dev/bus/usb/001/002", 7, 1155);
    }

    /**
     * A TCP listener on 127.0.0.1 keeping the bytes of every connection and counting the closed ones; the first
     * `resets` connections it resets at once, as a printer dropping the link.
     */
    static class NetPrinter {
        final ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        final ByteArrayOutputStream got = new ByteArrayOutputStream();
        /**
         * These are volatile because the accept thread and the test thread both read and write
         * them.
         */
        volatile int closed, resets;

        NetPrinter() throws IOException {
            Thread t = new Thread(() -> {
                try {
                    while (true) {
                        try (Socket s = server.accept(); InputStream in = s.getInputStream()) {
                            if (resets > 0) {
                                resets--;
                                // A linger time of 0 makes the close at the end of the try send a
                                // reset instead of a normal close.
                                s.setSoLinger(true, 0);
                            } else {
                                byte[] buf = new byte[4096];
                                // Reads until the client closes its end, so got is complete only
                                // after this connection is counted in closed.
                                for (int n; (n = in.read(buf)) > 0; ) got.write(buf, 0, n);
                            }
                        }
                        // Counts reset connections as well as drained ones.
                        closed++;
                    }
                } catch (IOException ignored) {
                }
            });
            // Runs as a daemon so the endless accept loop does not keep the JVM alive after the
            // tests.
            t.setDaemon(true);
            t.start();
        }

        String address() {
            return "127.0.0.1:" + server.getLocalPort();
        }
    }

    /** Connects on a worker thread, as USB requires; "ok" or "code:message". */
    static String connect(DevConnType type, DevConnFeature feature) throws InterruptedException {
        // An array lets the callback lambda write the result; "no callback" remains if nothing
        // arrives within 15 s.
        String[] result = {"no callback"};
        Thread t = new Thread(() -> WtPrinterSdk.getDefault().connectDevice(type, feature, callback(result)));
        t.start();
        // When the worker ends in time, join makes the callback's write visible to this thread.
        t.join(15000);
        return result[0];
    }

    static ConnectCallback callback(final String[] result) {
        return new ConnectCallback() {
            public void onConnSuccess() { result[0] = "ok"; }
            public void onConnError(int code, String msg) { result[0] = code + ":" + msg; }
        };
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 250 times with 20 ms sleeps, about 5 s in all, and idles the main looper
        // each round so work posted to it runs.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        // A plain search starting at index from; it returns the start of the first match, or -1.
        for (int i = from; i + needle.length <= hay.length; i++) {
            int j = 0;
            while (j < needle.length && hay[i + j] == needle[j]) j++;
            if (j == needle.length) return i;
        }
        return -1;
    }

    static int count(byte[] hay, byte[] needle) {
        int n = 0;
        // Searching again from i + 1 counts overlapping matches, so count({0,0,0},{0,0}) is 2.
        for (int i = indexOf(hay, needle, 0); i >= 0; i = indexOf(hay, needle, i + 1)) n++;
        return n;
    }

    static boolean has(byte[] hay, byte[] needle) {
        return indexOf(hay, needle, 0) >= 0;
    }

    static boolean has(byte[] hay, String text) {
        // Text is compared in its GBK bytes, so each Chinese character matches as two bytes.
        return has(hay, text.getBytes(GBK));
    }

    static String spaces(int n) {
        // new char[n] is filled with '\0', so the replace yields n spaces.
        return new String(new char[n]).replace('\0', ' ');
    }
}
