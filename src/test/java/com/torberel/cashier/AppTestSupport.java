package com.torberel.cashier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.dormevik.printer.sdk.driver.usb.UsbPrinter;
import com.torberel.cashier.core.App;
import com.torberel.cashier.core.AppManager;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.utils.ButtonUtils;
import com.torberel.cashier.utils.print.USBPrinter;
import com.torberel.cashier.ui.activity.ChoiceStockActivity;
import com.torberel.cashier.ui.activity.LoginActivity;
import com.torberel.cashier.ui.activity.ManagerActivity;
import com.torberel.cashier.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.Callable;

/** Drives the app as a user does, against the stand-in server (see stubs/server/README.md for the seed logins). */
public final class AppTestSupport {
    public static final String CASHIER = "13800000001";
    public static final String MANAGER = "13800000002";
    public static final String PASSWORD = "123456";

    private AppTestSupport() {
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), or fails after 15 s. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached; last toast: " + ShadowToast.getTextOfLatestToast());
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for a toast with exactly this text. */
    public static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The newest SMS code the stand-in server "sent" to the mobile (its outbox). */
    public static String smsCode(String mobile) throws java.io.IOException {
        String body = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("https://api.shop.example/__outbox?mobile=" + mobile).build()).execute().body().string();
        return new com.google.gson.JsonParser().parse(body).getAsJsonObject().getAsJsonArray("data").get(0)
                .getAsJsonObject().get("code").getAsString();
    }

    /** Clicks a view and lets the main looper idle, so ButterKnife takes the next click too. */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The permissions a user grants on the device: phone state for login, overlay for the customer display. */
    public static void grantDevicePermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** Opens the login screen and logs in; returns the login activity after the server answered. */
    public static LoginActivity login(String mobile, String password) {
        resetAppStatics();
        grantDevicePermissions();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> true);
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        return login;
    }

    /** Logs in as the seed cashier and opens the main screen the login starts. */
    public static MainActivity loginAsCashier() {
        LoginActivity login = login(CASHIER, PASSWORD);
        Intent main = nextStarted(login, MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** Waits for the activity to start one of the given class, skipping others (e.g. the overlay settings). */
    public static Intent nextStarted(Activity from, Class<?> cls) {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        assertEquals(cls.getName(), found[0].getComponent().getClassName());
        return found[0];
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The row view at pos of a list, laid out first so its holder exists. */
    public static View row(RecyclerView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Opens the header menu (tap on the shop head) and clicks its item id. */
    public static void headMenu(MainActivity main, int id) {
        click(main, R.id.layout_head);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id));
    }

    /**
     * Each test gets a new App, but the app's statics outlive it: CommonController keeps the first activity it
     * was given (an old test's, whose loading dialog then fails to show), AppManager its activity stack,
     * USBPrinter its old connection, ButtonUtils its last click (on a clock that starts again each test), and
     * App.unit a manager's currency. The stand-in server goes back to its seed data once per test. Call before
     * starting the app's first activity in a test.
     */
    public static void resetAppStatics() {
        try {
            for (Class<?> c : new Class<?>[]{CommonController.class, AppManager.class, USBPrinter.class, ButtonUtils.class}) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                        f.setAccessible(true);
                        if (f.getType() == long.class) f.setLong(null, 0);
                        else if (f.getType() == int.class) f.setInt(null, 0);
                        else f.set(null, null);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        App.unit = "";
        // The SDK's USB printer singleton too keeps the old Application (its receivers and manager).
        ReflectionHelpers.setField(UsbPrinter.getInstance(), "initialized", false);
        UsbPrinter.getInstance().init(RuntimeEnvironment.getApplication());
        if (serverResetFor != RuntimeEnvironment.getApplication()) {
            serverResetFor = RuntimeEnvironment.getApplication();
            resetServer();
        }
    }

    private static Application serverResetFor;

    /** Puts the stand-in server back to its seed data, so each test starts from the same store. */
    public static void resetServer() {
        try {
            new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url("https://api.shop.example/__reset")
                    .post(new okhttp3.FormBody.Builder().build()).build()).execute().close();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The view with the given id in a list's row, once the row is laid out. */
    public static View row(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Picks shop 1 in the ChoiceStockActivity that a manager's login started; returns the intent that started it. */
    public static Intent chooseFirstShop(LoginActivity login) {
        Intent choose = nextStarted(login, ChoiceStockActivity.class);
        ChoiceStockActivity choice = Robolectric.buildActivity(ChoiceStockActivity.class, choose).setup().get();
        click(row(choice.findViewById(R.id.recy), 0, R.id.btn_start));
        waitFor(choice::isFinishing);
        return choose;
    }

    /** Logs in as the seed manager, picks shop 1 in ChoiceStockActivity, and opens the back office. */
    public static ManagerActivity openManager() {
        chooseFirstShop(login(MANAGER, PASSWORD));
        return Robolectric.buildActivity(ManagerActivity.class).setup().get();
    }

    /** Waits until no request of the app is under way and the main looper has run what they posted. */
    public static void settle() {
        okhttp3.Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }
}
