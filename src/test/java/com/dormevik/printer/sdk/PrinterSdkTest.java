/*
 * Runs Robolectric tests of the printer SDK's connect and print paths over USB, serial and network
 * links. setUp gives each test a fresh USB printer singleton. Tests plug devices through the
 * TestUsbPrinter shadow, connect on a worker thread, then print tickets and commands. They check
 * the bytes that reached the USB shadow, a temp file or a loopback TCP listener, mostly with the
 * search helpers in Devices.
 */
package com.dormevik.printer.sdk;

import static com.dormevik.printer.sdk.Devices.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.os.Looper;

import com.torberel.cashier.TestUsbPrinter;
import com.dormevik.printer.sdk.driver.base.*;
import com.dormevik.printer.sdk.driver.conn.*;
import com.dormevik.printer.sdk.driver.usb.PrinterCommands;
import com.dormevik.printer.sdk.driver.usb.UsbPrinter;
import com.dormevik.printer.sdk.ticket.param.TestTicketParam;
import com.dormevik.printer.sdk.util.PrinterConfigurationMaker;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestUsbPrinter.class)
public class PrinterSdkTest {
    /**
     * The byte sequence that the tests expect where a cut is sent; its position shows whether the
     * cut came last.
     */
    private static final byte[] CUT = {0x1B, 0x40, 0x1B, 0x40, 0x1B, 0x69};
    private final WtPrinterSdk sdk = WtPrinterSdk.getDefault();
    /**
     * StringBuffer synchronizes its appends, so log lines from any thread can be collected.
     */
    private final StringBuffer logs = new StringBuffer();

    @Before
    public void setUp() {
        freshUsbPrinter();
    }

    private void captureLogs() {
        sdk.setILoggerAdapter(new WtPrinterSdk.ILoggerAdapter() {
            public void logd(String tag, String text) { logs.append(text).append('\n'); }
            public void loge(String tag, String text) { logs.append(text).append('\n'); }
        });
    }

    /**
     * Collects a copy of each list the SDK reports; the tests expect exactly one list, delivered
     * before findDevice returns.
     */
    private static <T> List<List<T>> find(DevConnType type) {
        final List<List<T>> found = new ArrayList<>();
        WtPrinterSdk.getDefault().findDevice(type, new OnFindDeviceResult<T>() {
            public void onResult(List<T> list) { found.add(new ArrayList<>(list)); }
        });
        return found;
    }

    /** H1: App initialised the SDK with its toast adapter; a caller's log adapter gets the SDK's lines. */
    @Test
    public void initialiseWiresAdapters() {
        // Printing with a null feature produces the toast checked below; the main looper is idled
        // first so a toast posted to it is shown.
        sdk.print(null, TestTicketParam.make());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先设置打印机", ShadowToast.getTextOfLatestToast());
        captureLogs();
        // The log adapter is set before initialize so that the version line it logs is captured.
        sdk.setNeedAutoMakeConfiguration(false).initialize();
        assertTrue(logs.indexOf("WtPrinterSdk version = " + SdkVersion.VERSION) >= 0);
    }

    /** H2 + H6: on a vendor device the first USB printer becomes the saved default, which connects. */
    @Test
    public void autoConfigurationSavesUsbPrinter() throws Exception {
        // The brand is set so that the device counts as a vendor device.
        ShadowBuild.setBrand("dormevik");
        plugUsbPrinter();
        new PrinterConfigurationMaker().startAutoAdd();
        // startAutoAdd finishes asynchronously, so the test waits until a default is saved.
        await(() -> sdk.getDefaultFeature() != null);
        DevConnFeature saved = sdk.getDefaultFeature();
        assertEquals(DevConnType.TYPE_USB.getType(), saved.getType());
        assertEquals(58, saved.getSpec()); // API > 23: D series
        assertEquals("/dev/bus/usb/001/002", saved.getFeatrue());
        assertEquals("ok", connect(DevConnType.TYPE_USB, saved));
    }

    /** H2 + H4: without a USB printer the serial port /dev/ttyS3 is tried; the serial search lists the ports. */
    @Test
    public void autoConfigurationFallsBackToSerial() throws Exception {
        ShadowBuild.setBrand("dormevik");
        // A temp directory with ttyS1 and ttyS3 files becomes the device directory through the
        // serialport.dev property.
        File dev = Files.createTempDirectory("dev").toFile();
        assertTrue(new File(dev, "ttyS1").createNewFile() && new File(dev, "ttyS3").createNewFile());
        System.setProperty("serialport.dev", dev.getPath());
        try {
            new PrinterConfigurationMaker().startAutoAdd();
            await(() -> sdk.getDefaultFeature() != null);
            DevConnFeature saved = sdk.getDefaultFeature();
            // The saved feature is ttyS3 at 115200 baud, reported under its /dev name.
            assertEquals(Arrays.asList(DevConnType.TYPE_SERIAL.getType(), 115200), Arrays.asList(saved.getType(), saved.getBaudrate()));
            assertEquals("/dev/ttyS3", saved.getFeatrue());
            // The search lists both files, under /dev names, in one result.
            assertEquals(Collections.singletonList(Arrays.asList("/dev/ttyS1", "/dev/ttyS3")), find(DevConnType.TYPE_SERIAL));
        } finally {
            // Cleared in finally so that later tests see the normal device directory.
            System.clearProperty("serialport.dev");
        }
    }

    /** H3 + H9 (build issue): initialise, find the USB printer (not other devices), connect, print the test ticket, cut. */
    @Test
    public void usbTestTicketReachesDevice() throws Exception {
        WtPrinterSdk.getDefault().setContext(RuntimeEnvironment.getApplication()).setDebugMode(true)
                .setNeedAutoMakeConfiguration(false).initialize();
        // Before any device is plugged, the USB search yields a single empty list.
        assertEquals(Collections.singletonList(Collections.emptyList()), find(DevConnType.TYPE_USB));
        // Interface class 8 is not the printer class, so the search below skips this device.
        plugUsb("/dev/bus/usb/001/003", 8, 2000); // a mass storage device
        UsbDevice printer = plugUsbPrinter();
        List<List<UsbDevice>> found = find(DevConnType.TYPE_USB);
        assertEquals(Collections.singletonList(Collections.singletonList(printer)), found);
        DevConnFeature feature = sdk.makeUsbFeature(sdk.getUsbDeviceFeatureInfo(found.get(0).get(0)), TicketSpec.SPEC_58_MM);
        // The feature string starts with the vendor id 1155 that plugUsbPrinter passes.
        assertEquals("1155:22304", feature.getFeatrue());
        assertEquals("ok", connect(DevConnType.TYPE_USB, feature));

        sdk.print(feature, TestTicketParam.make());
        sdk.cutPaper(feature.getType());
        byte[] sent = TestUsbPrinter.sent.toByteArray();
        // The init command has to open the stream at offset 0, and the cut has to be its last
        // bytes.
        assertEquals(0, indexOf(sent, PrinterCommands.initCommand, 0));
        // "金额：" is 3 double-width characters, 6 GBK bytes, so with 21 spaces and "11.00" the line
        // fills the 32 columns of 58 mm paper: 6 + 21 + 5 = 32.
        for (String text : new String[]{"小票打印测试", "NO.123456789", "可口可乐", "雪碧小小瓶装", "金额：" + spaces(21) + "11.00"})
            assertTrue(text, has(sent, text));
        assertEquals(sent.length - CUT.length, indexOf(sent, CUT, 0));
    }

    /** H7: the connect callback reports each failure the connectors check. */
    @Test
    public void connectErrors() throws Exception {
        plugUsbPrinter();
        String[] onMain = {null};
        // Called on the test's main thread, where a USB connect fails with code 0 and the callback
        // runs before connectDevice returns.
        sdk.connectDevice(DevConnType.TYPE_USB, sdk.makeUsbFeature("1155:22304", TicketSpec.SPEC_80_MM), callback(onMain));
        assertEquals("0:USB设备连接失败", onMain[0]);
        // The ids 1:2 match no plugged device, which gives code 1000.
        assertEquals("1000:未找到USB打印设备", connect(DevConnType.TYPE_USB, sdk.makeUsbFeature("1:2", TicketSpec.SPEC_80_MM)));
        assertEquals("1000:DevConnFeature is null", connect(DevConnType.TYPE_NETWORK, null));
        assertEquals("1000:串口打印机连接失败",
                connect(DevConnType.TYPE_SERIAL, sdk.makeSerialFeature("/nonexistent/ttyS9", 9600, TicketSpec.SPEC_80_MM)));
        // Opening and closing a server socket yields a local port that nothing listens on, so the
        // network connect is refused and reported as 1001.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        assertEquals("1001:网络打印机连接异常",
                connect(DevConnType.TYPE_NETWORK, sdk.makeNetFeature("127.0.0.1:" + closed.getLocalPort(), null)));
        try {
            // An unknown type is rejected with an exception rather than through the callback.
            sdk.connectDevice(DevConnType.get(9), sdk.makeNetFeature("127.0.0.1", null), callback(onMain));
            fail("unknown type accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    /** H5 + H12: network printer from "host:port": ticket in 80 mm columns, cut, cash box, disconnect. */
    @Test
    public void networkPrinterJobs() throws Exception {
        NetPrinter net = new NetPrinter();
        DevConnFeature feature = sdk.makeNetFeature(net.address(), TicketSpec.SPEC_80_MM);
        assertEquals("ok", connect(DevConnType.TYPE_NETWORK, feature));
        sdk.print(feature, TestTicketParam.make());
        sdk.cutPaper(feature.getType());
        sdk.openBox(feature.getType());
        sdk.onDisConnect(feature.getType());
        // onDisConnect closes the socket, and waiting for the listener to count the close ensures
        // it has read every byte sent.
        await(() -> net.closed == 1);
        byte[] got = net.got.toByteArray();
        // At 80 mm the same line is 48 columns: 6 + 37 + 5.
        assertTrue(has(got, "金额：" + spaces(37) + "11.00"));
        assertTrue(has(got, CUT));
        assertTrue(has(got, PrinterCommands.pulseCommand));
    }

    /** H5 + H12: a network printer that drops the link gets the next jobs on a new connection. */
    @Test
    public void networkPrinterReconnectsAfterDrop() throws Exception {
        NetPrinter net = new NetPrinter();
        // The first connection is reset right after accept, like a printer dropping the link.
        net.resets = 1;
        DevConnFeature feature = sdk.makeNetFeature(net.address(), TicketSpec.SPEC_80_MM);
        assertEquals("ok", connect(DevConnType.TYPE_NETWORK, feature));
        // Waiting for that reset before printing means the jobs below need a new connection, and
        // the second close count confirms they got one.
        await(() -> net.closed == 1);
        sdk.print(feature, TestTicketParam.make());
        sdk.cutPaper(feature.getType());
        sdk.onDisConnect(feature.getType());
        await(() -> net.closed == 2);
        assertTrue(has(net.got.toByteArray(), CUT));
    }

    /** H6 + H12: serial printer on a file path with a 58 mm feature: ticket in 32 columns, cash box, cut. */
    @Test
    public void serialPrinterJobs() throws Exception {
        // A plain temp file serves as the serial port, so everything written can be read back from
        // it.
        File port = File.createTempFile("ttyS", null);
        DevConnFeature feature = sdk.makeSerialFeature(port.getPath(), 9600, TicketSpec.SPEC_58_MM);
        assertEquals("ok", connect(DevConnType.TYPE_SERIAL, feature));
        // Log lines under this tag are counted before and after openBox, which has to add exactly
        // one.
        int boxes = ShadowLog.getLogsForTag("BunflyMoneyBox").size();
        sdk.print(feature, TestTicketParam.make());
        sdk.openBox(feature.getType());
        sdk.cutPaper(feature.getType());
        byte[] got = Files.readAllBytes(port.toPath());
        assertTrue(has(got, "金额：" + spaces(21) + "11.00"));
        assertTrue(has(got, CommandBytes.cashDrawerCommand));
        assertEquals(boxes + 1, ShadowLog.getLogsForTag("BunflyMoneyBox").size());
        // The cut is sent after the cash drawer command and ends the file.
        assertEquals(got.length - CUT.length, indexOf(got, CUT, 0));
    }

    /** H12 on USB: cash box, disconnect, connect again, then the ticket and cut reach the printer. */
    @Test
    public void usbReconnectsAndKeepsItsJobs() throws Exception {
        plugUsbPrinter();
        DevConnFeature usb = sdk.makeUsbFeature("1155:22304", TicketSpec.SPEC_58_MM);
        assertEquals("ok", connect(DevConnType.TYPE_USB, usb));
        sdk.openBox(usb.getType());
        // The cash box pulse reaches the device straight away, before any ticket is printed.
        assertTrue(has(TestUsbPrinter.sent.toByteArray(), PrinterCommands.pulseCommand));
        sdk.onDisConnect(usb.getType());
        // Connecting again after onDisConnect has to succeed with the same feature.
        assertEquals("ok", connect(DevConnType.TYPE_USB, usb));
        sdk.print(usb, TestTicketParam.make());
        sdk.cutPaper(usb.getType());
        byte[] sent = TestUsbPrinter.sent.toByteArray();
        assertTrue(has(sent, "金额：" + spaces(21) + "11.00") && has(sent, CUT));
    }

    /** The test USB printer, also listing the connections closed. */
    @Implements(UsbDeviceConnection.class)
    public static class ClosingUsbPrinter extends TestUsbPrinter {
        /**
         * Static because Robolectric makes one shadow for each connection, and the test needs one
         * record across all of them.
         */
        static final List<UsbDeviceConnection> closed = new ArrayList<>();
        /**
         * Robolectric injects the shadowed connection, so the list holds the same objects that
         * UsbPrinter keeps.
         */
        @RealObject private UsbDeviceConnection real;

        @Implementation
        protected void close() {
            // Only records the connection; no other close work runs in this test.
            closed.add(real);
        }
    }

    /** H7 + H12 on USB: connecting again closes the connection before; with no connection a ticket sends nothing. */
    @Test
    @Config(shadows = ClosingUsbPrinter.class)
    public void usbConnectionClosedOnReconnectAndNeededToPrint() throws Exception {
        ReflectionHelpers.setField(UsbPrinter.getInstance(), "connection", null); // left by another test, under other shadows
        plugUsbPrinter();
        DevConnFeature usb = sdk.makeUsbFeature("1155:22304", TicketSpec.SPEC_58_MM);
        assertEquals("ok", connect(DevConnType.TYPE_USB, usb));
        // Read by reflection so it can be compared with what the shadow recorded after the second
        // connect.
        Object first = ReflectionHelpers.getField(UsbPrinter.getInstance(), "connection");
        assertEquals("ok", connect(DevConnType.TYPE_USB, usb));
        // The second connect has to close the first connection.
        assertTrue(ClosingUsbPrinter.closed.contains(first));

        sdk.onDisConnect(usb.getType());
        String[] onMain = {null};
        sdk.connectDevice(DevConnType.TYPE_USB, usb, callback(onMain)); // on the main thread: no connection
        assertEquals("0:USB设备连接失败", onMain[0]);
        sdk.print(usb, TestTicketParam.make());
        // Zero also shows that neither connect wrote any bytes, since setUp cleared the record.
        assertEquals(0, TestUsbPrinter.sent.size());
    }
}
