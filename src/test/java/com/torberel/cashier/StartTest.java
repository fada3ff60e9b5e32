package com.torberel.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.torberel.cashier.core.App;
import com.torberel.cashier.ui.activity.LoginActivity;
import com.torberel.cashier.ui.activity.StartActivity;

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
        ShadowSettings.setCanDrawOverlays(true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** I2: the manifest's App has run its whole bootstrap; the database is opened last. */
    @Test
    public void appBootstrapsHttpDefaultsAndDatabase() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getSingle());
        assertEquals("android", OkGo.getInstance().getCommonParams().urlParamsMap.get("platform").get(0));
        assertEquals("mobile-os", OkGo.getInstance().getCommonHeaders().get("appid"));
        assertNotNull(app.getDaoSession());
    }
}
