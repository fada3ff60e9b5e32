package com.torberel.cashier.ui;

import static com.torberel.cashier.AppTestSupport.*;
import static com.torberel.cashier.ui.Till.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.dormevik.printer.sdk.driver.usb.UsbPrinter;
import com.torberel.cashier.R;
import com.torberel.cashier.TestUsbPrinter;
import com.torberel.cashier.core.App;
import com.torberel.cashier.mvp.model.goods.OrderSuccessBean;
import com.torberel.cashier.ui.activity.MainActivity;
import com.torberel.cashier.ui.dialog.SettlementDialog;
import com.torberel.cashier.ui.dialog.SettlementSuccessDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** B17 (after payment) and B18 (cash drawer) with a USB printer in Robolectric's USB shadows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestUsbPrinter.class)
public class ReceiptTest {
    private static final byte[] CUT = {0x1D, 0x56, 0x42, 0x00};

    /** Cash sale of the goods, which come to the amount; returns the order number. */
    private static String sell(MainActivity main, String amount, String... goods) {
        for (String name : goods) addToCart(main, name);
        SettlementDialog d = settle(main);
        tap(d, R.id.radio_cash);
        tap(d, R.id.btn_settlement);
        assertEquals(App.unit + amount, text(dialog(SettlementSuccessDialog.class), R.id.tv_actual_money));
        OrderSuccessBean paid = (OrderSuccessBean) lastBroadcast(MainActivity.RECEIVER_SETTLEMENT, "success_data")
                .getSerializableExtra("success_data");
        return paid.getOrder_no();
    }

    /** B17: success dialog, the amount spoken, the receipt printed by the app's USBPrinter. */
    @Test
    public void saleEndsWithSpeechAndUsbReceipt() {
        TestUsbPrinter.plug();
        MainActivity main = loginAsCashier();
        String orderNo = sell(main, "7.0", "可乐", "雪碧");
        boolean spoken = false;
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("SpeechSynthesizer"))
            spoken |= l.msg.endsWith("收款成功，收款7.0元");
        assertTrue(spoken);
        assertTrue(TestUsbPrinter.got("示例便利店"));
        waitFor(() -> TestUsbPrinter.got("可乐") && TestUsbPrinter.got("雪碧"));
        assertTrue(TestUsbPrinter.got(orderNo));
        assertTrue(TestUsbPrinter.got(CUT));
    }

    /** B17: a printer plugged in after start is known to the SDK only, so the SDK's order template prints. */
    @Test
    public void laterPluggedPrinterPrintsThroughSdkTemplate() {
        MainActivity main = loginAsCashier();
        UsbDevice printer = TestUsbPrinter.plug();
        // The system tells the SDK's receiver (registered once per process, so called here directly).
        UsbPrinter.getInstance().new UsbDeviceReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, printer));
        String orderNo = sell(main, "3.5", "可乐");
        waitFor(() -> TestUsbPrinter.got(orderNo));
        assertTrue(TestUsbPrinter.got("示例便利店"));
        assertTrue(TestUsbPrinter.got(main.getString(R.string.Offline_order)));
    }

    /** B18: the drawer button pulses the drawer port of the USB printer. */
    @Test
    public void drawerOpensThroughUsbPrinter() {
        TestUsbPrinter.plug();
        MainActivity main = loginAsCashier();
        click(main, R.id.btn_open_box);
        waitFor(() -> TestUsbPrinter.got(new byte[]{0x1B, 0x70, 0x00, 0x50, 0x50}));
    }
}
