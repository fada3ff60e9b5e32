/*
 * Tests that the header menu opens WebActivity on the back office login URL and on the tobacco
 * ordering site. web() takes the last child of parent_ly as the page's WebView and wraps it in its
 * shadow, which records loaded URLs and registered JavaScript interfaces.
 */
package com.torberel.cashier.ui;

import static com.torberel.cashier.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.torberel.cashier.R;
import com.torberel.cashier.ui.activity.MainActivity;
import com.torberel.cashier.ui.activity.WebActivity;
import com.torberel.cashier.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

/** F1 web back office and F2 tobacco ordering site, both WebActivity from the header menu. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    static WebActivity openWeb(int menuItem, MainActivity main) {
        headMenu(main, menuItem);
        return Robolectric.buildActivity(WebActivity.class, nextStarted(main, WebActivity.class)).setup().get();
    }

    static ShadowWebView web(WebActivity activity) {
        ViewGroup parent = activity.findViewById(R.id.parent_ly);
        // The WebView is taken to be parent_ly's last child; the cast throws if another view is
        // there.
        return shadowOf((WebView) parent.getChildAt(parent.getChildCount() - 1));
    }

    @Test
    public void backOfficeLogsInWithWebTokenAndSwitchesBack() throws Exception {
        MainActivity main = loginAsCashier();
        WebActivity activity = openWeb(R.id.btn_switch, main);
        ShadowWebView web = web(activity);
        // The URL is loaded after setup, so the test waits until one has been recorded.
        waitFor(() -> web.getLastLoadedUrl() != null);
        String url = web.getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://api.cashier.example/auth/loginByOtherPlatform?token=")
                && url.contains("&platform=android&origin=" + SPUtil.getInstance().getString("token") + "&rs="));
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so the 302 answer itself is seen.
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode()); // the server took the web token
        Object js = web.getJavascriptInterface("AndroidJs");
        // Looked up by reflection on the object registered as AndroidJs; setAccessible lets the
        // call go through even when that class is not public.
        Method switchApp = js.getClass().getMethod("switchApp");
        switchApp.setAccessible(true);
        switchApp.invoke(js);
        // switchApp finishes the web activity, which is the way back to the app.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tobaccoSiteOpens() {
        MainActivity main = loginAsCashier();
        assertEquals("https://www.xinshangmeng.com", web(openWeb(R.id.btn_yancao, main)).getLastLoadedUrl());
    }
}
