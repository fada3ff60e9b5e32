package com.torberel.cashier.ui;

import static com.torberel.cashier.AppTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torberel.cashier.AppTestSupport;
import com.torberel.cashier.R;
import com.torberel.cashier.mvp.model.goods.GoodsBean;
import com.torberel.cashier.ui.activity.MainActivity;
import com.torberel.cashier.ui.dialog.SettlementDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;


/** Drives a sale for the settlement tests: the goods grid, the settlement dialog, broadcasts, a USB printer. */
final class Till {
    private Till() {
    }

    /** Lets the clock run (layout passes, the scanner's 500 ms debounce). */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void tap(Dialog d, int id) {
        click(d.findViewById(id));
        AppTestSupport.settle();
    }

    static String text(Object owner, int id) {
        return AppTestSupport.text(owner instanceof Dialog ? ((Dialog) owner).findViewById(id) : ((android.app.Activity) owner).findViewById(id));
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
            click(row(grid, pos));
        }
    }

    /** Opens settlement from the cart; returns once the shop's pay ways are in and the order is priced. */
    static SettlementDialog settle(MainActivity main) {
        click(main, R.id.btn_settlement);
        AppTestSupport.settle();
        return dialog(SettlementDialog.class);
    }

    static <T extends Dialog> T dialog(Class<T> cls) {
        waitFor(() -> cls.isInstance(ShadowDialog.getLatestDialog()));
        return cls.cast(ShadowDialog.getLatestDialog());
    }

    /** Sends the broadcast as another app on the device does: one not signed like this app. */
    static void sendFromOtherApp(Intent intent) throws Exception {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(other);
        RuntimeEnvironment.getApplication().createPackageContext(other.packageName, 0).sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest broadcast with this action that carries the extra. */
    static Intent lastBroadcast(String action, String extra) {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--)
            if (action.equals(sent.get(i).getAction()) && sent.get(i).hasExtra(extra)) return sent.get(i);
        throw new AssertionError("no broadcast " + action);
    }
}
