package com.torberel.cashier.ui;

import static com.torberel.cashier.AppTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.goods.GoodsBean;
import com.torberel.cashier.ui.activity.MainActivity;
import com.torberel.cashier.ui.dialog.SettlementDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.time.Duration;
import java.util.List;

import okhttp3.Dispatcher;

/** Drives a sale for the settlement tests: the goods grid, the settlement dialog, broadcasts, a USB printer. */
final class Till {
    private Till() {
    }

    /** Waits until no request is running and every answer has been handled on the main looper. */
    static void netIdle() {
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> {
            if (d.runningCallsCount() > 0) return false;
            shadowOf(Looper.getMainLooper()).idle();
            return d.runningCallsCount() == 0;
        });
    }

    /** Lets the clock run (layout passes, the scanner's 500 ms debounce). */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void tap(Dialog d, int id) {
        click(d.findViewById(id));
        netIdle();
    }

    static String text(Object owner, int id) {
        View v = owner instanceof Dialog ? ((Dialog) owner).findViewById(id) : ((android.app.Activity) owner).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** Taps goods in the grid by name, as the cashier does. */
    @SuppressWarnings("unchecked")
    static void addToCart(MainActivity main, String... names) {
        RecyclerView grid = main.findViewById(R.id.recy_goods);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        List<GoodsBean> goods = ((BaseQuickAdapter<GoodsBean, ?>) grid.getAdapter()).getData();
        for (String name : names) {
            int pos = 0;
            while (!goods.get(pos).getName().equals(name)) pos++;
            grid.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1200, 4000);
            click(grid.findViewHolderForAdapterPosition(pos).itemView);
        }
    }

    /** Opens settlement from the cart; returns once the shop's pay ways are in and the order is priced. */
    static SettlementDialog settle(MainActivity main) {
        click(main, R.id.btn_settlement);
        netIdle();
        return dialog(SettlementDialog.class);
    }

    static <T extends Dialog> T dialog(Class<T> cls) {
        waitFor(() -> cls.isInstance(ShadowDialog.getLatestDialog()));
        return cls.cast(ShadowDialog.getLatestDialog());
    }

    /** The latest broadcast with this action that carries the extra. */
    static Intent lastBroadcast(String action, String extra) {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--)
            if (action.equals(sent.get(i).getAction()) && sent.get(i).hasExtra(extra)) return sent.get(i);
        throw new AssertionError("no broadcast " + action);
    }

    /** Keeps what is sent to a USB device's bulk OUT endpoint. */
    @Implements(UsbDeviceConnection.class)
    public static class RecordingConnection extends ShadowUsbDeviceConnection {
        static final ByteArrayOutputStream sent = new ByteArrayOutputStream();

        @Implementation
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            synchronized (sent) {
                sent.write(buffer, 0, length);
            }
            return length;
        }

        static boolean got(byte[] part) {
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

        static boolean got(String text) {
            return got(text.getBytes(Charset.forName("GBK")));
        }
    }

    /** A permitted USB printer: one printer-class interface with a bulk OUT and a bulk IN endpoint. */
    static UsbDevice plugUsbPrinter() {
        synchronized (RecordingConnection.sent) {
            RecordingConnection.sent.reset();
        }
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
        return device;
    }
}
