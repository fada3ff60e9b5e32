/*
 * Adds an external display and follows the customer-facing presentation that MainActivity shows on
 * it through one sale. The screen shows adverts while idle, then cart lines and the total after
 * goods are added, then the amount and pay way during settlement, and finally a QR code after
 * Alipay is picked. The statically imported helpers drive the till, and each check reads views of
 * main.presentation.
 */
package com.torberel.cashier.ui;

import static com.torberel.cashier.AppTestSupport.*;
import static com.torberel.cashier.ui.Till.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.torberel.cashier.R;
import com.torberel.cashier.core.App;
import com.torberel.cashier.ui.activity.MainActivity;
import com.torberel.cashier.ui.dialog.SelPayWayDialog;
import com.torberel.cashier.ui.dialog.SettlementDialog;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplayManager;

/** B19: the customer display on a second (external) display, found through MediaRouter. */
@RunWith(RobolectricTestRunner.class)
public class CustomerDisplayTest {
    @Test
    public void showsAdsCartPayPromptAndQrCode() throws Exception {
        // The display is added before login, so it is present when MainActivity starts and sets up
        // its presentation.
        ShadowDisplayManager.addDisplay("w800dp-h480dp", Display.TYPE_EXTERNAL);
        MainActivity main = loginAsCashier();
        // settle waits until no request is running and the main looper is idle, so the adverts
        // have loaded before the banner pages are counted.
        settle();
        AppPresentation screen = main.presentation;
        assertTrue(screen.isShowing());
        // Masking with both flags and comparing with both fails if either flag is missing.
        int free = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        assertEquals(free, screen.getWindow().getAttributes().flags & free); // touches and focus stay with the till
        Banner ads = screen.findViewById(R.id.adv_banner);
        assertEquals(View.VISIBLE, ads.getVisibility());
        // The banner's first child is its ViewPager; two adapter pages are expected.
        assertEquals(2, ((ViewPager) ads.getChildAt(0)).getAdapter().getCount());

        // Three adds with one name repeated give two lines on the display, which shows the
        // repeated goods are counted on one line, with a total of 14.5.
        addToCart(main, "可乐", "可乐", "薯片");
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recy_goods)).getAdapter().getItemCount());
        assertEquals("14.5", text(screen, R.id.tv_total_price));

        SettlementDialog d = settle(main);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_gathering).getVisibility());
        assertEquals(main.getString(R.string.phone_pay), text(screen, R.id.tv_pay_way));
        // The expected text is built from App.unit as the login left it, so it follows whatever
        // currency prefix is in force.
        assertEquals(App.unit + "14.5", text(screen, R.id.tv_price));

        tap(d, R.id.btn_settlement);
        tap(dialog(SelPayWayDialog.class), R.id.btn_alipay);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_code).getVisibility());
        assertEquals(main.getString(R.string.scan_code_settlement_tips), text(screen, R.id.tv_tips));
        assertNotNull(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_code)).getDrawable()).getBitmap());
        // A broadcast from another app with type 1 is not acted on, and the payment layout stays
        // visible.
        sendFromOtherApp(new Intent(AppPresentation.RECEIVER_VIEW).putExtra("type", 1)); // not taken from another app
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_gathering).getVisibility());
    }
}
