/*
 * Runs Robolectric tests of what the SDK prints: the app's ticket templates, a caller's template
 * with a QR code and a bitmap, price labels as TSC text over USB, and the label designer view.
 * Ticket tests print to a loopback TCP printer at 58 mm and read its bytes only after drained has
 * closed the link. The label print goes to the USB shadow, and setUp gives each test a fresh USB
 * printer singleton.
 */
package com.dormevik.printer.sdk;

import static com.dormevik.printer.sdk.Devices.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.*;
import android.util.Base64;
import android.view.*;

import com.torberel.cashier.TestUsbPrinter;
import com.dormevik.printer.sdk.comm.PrinterType;
import com.dormevik.printer.sdk.comm.param.BasePrintParam;
import com.dormevik.printer.sdk.driver.base.TicketSpec;
import com.dormevik.printer.sdk.driver.conn.*;
import com.dormevik.printer.sdk.label.param.*;
import com.dormevik.printer.sdk.label.template.LabelTemplate;
import com.dormevik.printer.sdk.label.view.*;
import com.dormevik.printer.sdk.ticket.base.BaseTicket;
import com.dormevik.printer.sdk.ticket.handler.ITicketTemplateHandler;
import com.dormevik.printer.sdk.ticket.param.*;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.*;
import com.torberel.cashier.mvp.model.main.BusinessDetailsBean;
import com.torberel.cashier.utils.PrintUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestUsbPrinter.class)
public class PrinterSdkTicketTest {
    private final WtPrinterSdk sdk = WtPrinterSdk.getDefault();

    @Before
    public void setUp() {
        freshUsbPrinter();
    }

    private DevConnFeature connectNet(NetPrinter net) throws Exception {
        // Every ticket test in this class uses the 58 mm spec.
        DevConnFeature feature = sdk.makeNetFeature(net.address(), TicketSpec.SPEC_58_MM);
        assertEquals("ok", connect(DevConnType.TYPE_NETWORK, feature));
        return feature;
    }

    private byte[] drained(NetPrinter net) throws Exception {
        // Closing the link ends the listener's read loop; the bytes are complete once it counts
        // one closed connection.
        sdk.onDisConnect(DevConnType.TYPE_NETWORK.getType());
        await(() -> net.closed == 1);
        return net.got.toByteArray();
    }

    /** H8: the app's template handler prints order (once per order number), refund and handover tickets. */
    @Test
    public void appTemplatesPrint() throws Exception {
        NetPrinter net = new NetPrinter();
        DevConnFeature feature = connectNet(net);
        OrderTicketParam order = new OrderTicketParam();
        order.setShopName("街角小店");
        order.setOrderNo("SO20240501");
        order.setCommodities(Arrays.asList(Commodity.make("矿泉水", "2", "1.50", "3.00")));
        // A print count of 1 means each print that runs produces one copy.
        order.setPrintCount(1);
        sdk.print(feature, order);
        // The second print of the same order number is expected to add nothing, so the shop name
        // appears only once below.
        sdk.print(feature, order);
        sdk.print(feature, OrderRefundTicketParam.make());
        BusinessDetailsBean.StatusBean handover = new BusinessDetailsBean.StatusBean();
        handover.setSales_sum("12");
        sdk.print(feature, handover);
        try {
            // A plain BaseTicketParam has no template, so print throws with the template error
            // message.
            sdk.print(feature, new BaseTicketParam());
            fail("a param without a template printed");
        } catch (RuntimeException expected) {
            assertEquals("获取小票模板失败", expected.getMessage());
        }
        byte[] got = drained(net);
        assertEquals(1, count(got, "街角小店".getBytes(GBK)));
        assertTrue(has(got, "SO20240501") && has(got, "矿泉水"));
        assertTrue(has(got, "小票类型：      退货"));
        assertTrue(has(got, RuntimeEnvironment.getApplication().getString(R.string.Handover_data)));
        // The test expects exactly two cutter sequences across the order, refund and handover
        // prints.
        assertEquals(2, count(got, PrintUtils.cutter()));
    }

    /** A caller's own template with a QR code (200 px) and a wide bitmap (scaled to 500 px). */
    public static class QrTicket extends BaseTicket<BaseTicketParam> {
        public QrTicket(PrinterType type, BaseTicketParam param) { super(type, param); }

        @Override
        protected void printData() {
            onPrintQrCode("https://shop.example/o/1");
            // 600 px is wider than the 500 px that the test expects after scaling, and the 12 rows
            // scale to 12 × 500 / 600 = 10.
            onPrintBitmap(Bitmap.createBitmap(600, 12, Bitmap.Config.ARGB_8888));
        }
    }

    /** H13: QR code and bitmap go out as ESC/POS raster images inside a ticket. */
    @Test
    public void qrCodeAndBitmapInTicket() throws Exception {
        // The handler returns a QrTicket for any param, so the plain param below prints through
        // it.
        sdk.setTicketTemplateHandler(new ITicketTemplateHandler() {
            public BaseTicket getTemplate(PrinterType type, BasePrintParam param) {
                return new QrTicket(type, (BaseTicketParam) param);
            }
        });
        NetPrinter net = new NetPrinter();
        BaseTicketParam param = new BaseTicketParam();
        param.setPrintCount(1);
        sdk.print(connectNet(net), param);
        byte[] got = drained(net);
        // A GS v 0 header with mode 0, a width of 25 bytes (200 dots / 8) and 200 rows, each value
        // in little-endian order; qr > 0 means other bytes come before the image.
        int qr = indexOf(got, new byte[]{0x1D, 0x76, 0x30, 0x00, 25, 0, (byte) 200, 0}, 0);
        assertTrue(qr > 0);
        // The 5000 image bytes that follow the 8-byte header.
        byte[] qrData = Arrays.copyOfRange(got, qr + 8, qr + 8 + 25 * 200);
        assertTrue(count(qrData, new byte[]{0}) < qrData.length); // some modules print black
        // 500 dots round up to 63 bytes per row (62.5), and there are 10 rows.
        assertTrue(has(got, new byte[]{0x1D, 0x76, 0x30, 0x00, 63, 0, 10, 0})); // 500 x 10
        // ESC J 50 feeds 50 dots; the test expects it twice.
        assertEquals(2, count(got, new byte[]{0x1B, 0x4A, 50}));
    }

    /**
     * The parent size of 400 × 300 matches the designer view size used below.
     */
    private static SubLabelItem item(LabelAttr attr, boolean print, int x, int y) {
        SubLabelItem item = new SubLabelItem(attr.getValue());
        item.setNeedPrint(print);
        item.setStartX(x);
        item.setStartY(y);
        item.setmParentWidth(400);
        item.setmParentHeight(300);
        return item;
    }

    /** H10: a price label goes to the USB printer as TSC commands, printCount times. */
    @Test
    public void priceLabelOnUsb() throws Exception {
        plugUsbPrinter();
        DevConnFeature usb = sdk.makeUsbFeature("1155:22304", TicketSpec.SPEC_80_MM);
        assertEquals("ok", connect(DevConnType.TYPE_USB, usb));
        CommodityParam goods = new CommodityParam();
        goods.setCommodityName("可口可乐");
        goods.setSellPrice("3.00");
        goods.setBarcode("6901234567890");
        // Of the two price items only the one at 100,100 is printed; the label is 40 × 30 mm with
        // a 2 mm gap.
        LabelParam label = LabelParam.make(goods, Arrays.asList(item(LabelAttr.GOOD_SELL_PRICE, false, 0, 100),
                item(LabelAttr.GOOD_SELL_PRICE, true, 100, 100), item(LabelAttr.GOOD_BAR_CODE, true, 0, 150)), 40, 30, 2, true);
        label.setPrintCount(2);
        sdk.print(usb, label);
        String tsc = new String(TestUsbPrinter.sent.toByteArray(), GBK);
        // split with limit -1 keeps trailing empty strings, so pieces minus one counts the header
        // occurrences, one for each of the 2 copies.
        assertEquals(2, tsc.split("SIZE 40 mm,30 mm\r\nGAP 2 mm,0 mm\r\n", -1).length - 1);
        // The caption and value at 0,96 and 80,96 come from the single printed price item, and the
        // barcode at 0,136 comes from the item at 0,150.
        assertTrue(tsc, tsc.contains("BARCODE 0,136,\"128\",30,1,0,2,2,\"6901234567890\"\r\n"
                + "TEXT 0,96,\"TSS24.BF2\",0,1,1,\"零售价：\"\r\nTEXT 80,96,\"TSS24.BF2\",0,1,1,\"3.00\"\r\nPRINT 1,1\r\n"));
    }

    /**
     * H11: label items added to the designer, dragged while editing, come back with their place and size and load
     * back once; an item's delete button reaches its listener.
     */
    @Test
    public void labelDesignerKeepsDraggedItems() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomLabelView view = new CustomLabelView(activity);
        // The 400 × 300 content size gives the items the parent size that is checked after saving.
        activity.setContentView(view, new ViewGroup.LayoutParams(400, 300));
        assertEquals("添加成功", view.addLabelItem(new SubLabelItem(LabelAttr.GOOD_NAME.getValue())));
        // Adding the same attribute a second time returns the failure message.
        assertEquals("添加失败，标签已存在", view.addLabelItem(new SubLabelItem(LabelAttr.GOOD_NAME.getValue())));
        // Drags below need the view to be in editing mode.
        view.editLable();
        shadowOf(Looper.getMainLooper()).idle();

        touch(view, MotionEvent.ACTION_DOWN, 5, 40);
        Thread.sleep(600); // a drag needs a 0.5 s press (System.currentTimeMillis)
        // The move of 50, 50 from the press point becomes the caption's new place, 50, 50.
        touch(view, MotionEvent.ACTION_MOVE, 55, 90);
        shadowOf(Looper.getMainLooper()).idle();
        touch(view, MotionEvent.ACTION_UP, 55, 90);
        // Added after the drag, this item keeps its default place.
        assertEquals("添加成功", view.addLabelItem(new SubLabelItem(LabelAttr.GOOD_SELL_PRICE.getValue()))); // never dragged
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.saveLabel());

        List<SubLabelItem> items = view.getLabelData();
        // The two attributes come back as four items, read here as the name caption followed by
        // the name value.
        assertEquals(4, items.size());
        SubLabelItem caption = items.get(0), value = items.get(1);
        assertEquals(Arrays.asList(50, 50, 400, 300), Arrays.asList(caption.getStartX(), caption.getStartY(),
                caption.getmParentWidth(), caption.getmParentHeight()));
        // The value sits on the caption's row and to its right.
        assertEquals(50, value.getStartY());
        assertTrue(value.getStartX() > caption.getStartX() + caption.getmWidth());

        CommodityParam goods = new CommodityParam();
        goods.setCommodityName("可口可乐");
        goods.setSellPrice("3.00");
        // makeTemplate returns Base64, which is decoded and read as GBK.
        String tsc = new String(Base64.decode(LabelTemplate.makeTemplate(LabelParam.make(goods, items, 40, 30, 2, true)),
                Base64.DEFAULT), GBK);
        // The dragged caption at 50, 50 appears as 40, 56 in the TSC text.
        assertTrue(tsc, tsc.contains("TEXT 40,56,\"TSS24.BF2\",0,1,1,\"商品名称：\""));
        assertTrue(tsc, tsc.contains("\"零售价：\"") && tsc.contains("\"3.00\""));
        assertTrue(tsc.contains("\"可口可乐\""));

        view.setLabelData(items); // reloading the saved items shows them once
        // Four children means the reload replaced the views rather than adding to them.
        assertEquals(4, view.getChildCount());
        LabelSubView sub = LabelSubView.make(activity, LabelAttr.GOOD_NAME.getValue());
        LabelSubView[] deleted = {null};
        // The listener has to receive the very view whose delete button was clicked.
        sub.setOnDeleteListener(v -> deleted[0] = v);
        sub.getDeleteView().performClick();
        assertSame(sub, deleted[0]);
    }

    private static void touch(CustomLabelView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // downTime and eventTime are both set to now, with a metaState of 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
