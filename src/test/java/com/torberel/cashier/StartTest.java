/*
 * Checks the app's start. StartActivity forwards to login at once, and it also hosts a link
 * address fragment whose start button opens login again. The App that Robolectric creates from the
 * manifest is the singleton, has set OkGo's common parameters and headers, and has opened its
 * database session.
 */
package com.torberel.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import com.lzy.okgo.OkGo;
import com.torberel.cashier.core.App;
import com.torberel.cashier.ui.activity.LoginActivity;
import com.torberel.cashier.ui.activity.StartActivity;
import com.torberel.cashier.ui.fragment.LinkAddrFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchRoutesToLogin() {
        AppTestSupport.resetAppStatics();
        // Overlay drawing is allowed before the start, so the one started intent this test reads
        // is expected to be login.
        ShadowSettings.setCanDrawOverlays(true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Idling runs what the start posted to the main looper, so the started intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // A10: the link address screen is hosted here, and its start opens login.
        LinkAddrFragment link = (LinkAddrFragment) start.getSupportFragmentManager().findFragmentById(R.id.link_addr);
        assertEquals(4, ((Spinner) link.getView().findViewById(R.id.spinner_addr)).getCount());
        // getNextStartedActivity took the first intent off the queue above, so this read sees only
        // the intent that the fragment's button started.
        AppTestSupport.click(link.getView().findViewById(R.id.btn_start));
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    /** I2: the manifest's App has run its whole bootstrap; the database is opened last. */
    @Test
    public void appBootstrapsHttpDefaultsAndDatabase() {
        // The application Robolectric built from the manifest must be the same object that
        // App.getSingle returns.
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getSingle());
        assertEquals("android", OkGo.getInstance().getCommonParams().urlParamsMap.get("platform").get(0));
        assertEquals("mobile-os", OkGo.getInstance().getCommonHeaders().get("appid"));
        assertNotNull(app.getDaoSession());
    }
}
