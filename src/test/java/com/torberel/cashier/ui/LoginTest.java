/*
 * Exercises the login screen end to end against the server. It covers cashier and manager logins,
 * the server's error message together with the country code choice, checks on empty fields, the
 * forgot-password and change-password flows using codes read from the server's outbox, forced and
 * optional updates, a language choice kept across starts, a 401 that clears the token, and
 * per-request send times. Each test begins through login or openLogin, which reset the app statics
 * and grant device permissions first. Later screens are built from the intents that nextStarted
 * returns, and both password tests share changePasswordWithCode.
 */
package com.torberel.cashier.ui;

import static com.torberel.cashier.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.torberel.cashier.R;
import com.torberel.cashier.core.App;
import com.torberel.cashier.http.JsonCallback;
import com.torberel.cashier.http.model.BaseResponse;
import com.torberel.cashier.ui.activity.ChoiceStockActivity;
import com.torberel.cashier.ui.activity.LoginActivity;
import com.torberel.cashier.ui.activity.MainActivity;
import com.torberel.cashier.ui.activity.StartActivity;
import com.torberel.cashier.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;


@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void cashierLandsOnMainWithShopName() {
        // loginAsCashier builds MainActivity from the intent the login started; the shop name
        // comes later from the server, hence the wait.
        MainActivity main = loginAsCashier();
        TextView shopName = main.findViewById(R.id.tv_shop_name);
        waitFor(() -> shopName.getText().length() > 0);
        assertEquals("示例便利店", shopName.getText().toString());
    }

    /** A2: the server's message is shown; the picked country code goes with the login (the cashier is +86). */
    @Test
    public void wrongPasswordOrCountryShowsServerMessage() {
        LoginActivity login = login(CASHIER, "wrong");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast keeps the wait after the second login from being met by the first
        // error.
        ShadowToast.reset();
        // The country code text fills in asynchronously and is expected to start as +86 for the
        // seed cashier.
        waitFor(() -> "+86".contentEquals(((TextView) login.findViewById(R.id.addr_code_spinner)).getText()));
        click(login, R.id.addr_code_spinner);
        // Item 1 of the list popup is expected to be +852, a code other than the cashier's own.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(1);
        assertEquals("+852", ((TextView) login.findViewById(R.id.addr_code_spinner)).getText().toString());
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        // The password is now right but the country code is wrong, so the same server error shows
        // that the chosen code is sent with the login.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyFieldsAreRefused() {
        // Empty fields are refused before any request goes out: the toast is read straight after
        // login() clicks, with no waitFor.
        LoginActivity login = login("", "");
        assertEquals(login.getString(R.string.input_phone_tips), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_mobile, CASHIER);
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.input_password_tips), ShadowToast.getTextOfLatestToast());
        // Switches to the forgot-password form, where btn_code with no mobile entered is refused
        // with its own tip.
        click(login, R.id.btn_forget_password);
        click(login, R.id.btn_code);
        assertEquals(login.getString(R.string.err_input_phone_tips), ShadowToast.getTextOfLatestToast());
        type(login, R.id.change_mobile, CASHIER);
        // Confirming with a mobile but no requested code is refused with err_send_code_tips; the
        // nation code is loaded first, so only the missing code can be at fault.
        waitFor(() -> App.getSingle().getNationCode() != null);
        click(login, R.id.btn_confirm);
        assertEquals(login.getString(R.string.err_send_code_tips), ShadowToast.getTextOfLatestToast());
    }

    /** A3: the manager's chosen shop (and its currency) goes with the later requests. */
    @Test
    public void managerPicksShopBeforeMain() {
        LoginActivity login = login(MANAGER, PASSWORD);
        Intent pick = nextStarted(login, ChoiceStockActivity.class);
        ChoiceStockActivity choice = Robolectric.buildActivity(ChoiceStockActivity.class, pick).setup().get();
        RecyclerView shops = choice.findViewById(R.id.recy);
        // The seed manager is expected to have exactly two shops; row then lays the list out so
        // that the holder at index 1 exists.
        waitFor(() -> shops.getAdapter().getItemCount() == 2);
        View card = row(shops, 1);
        assertEquals("示例二号店", ((TextView) card.findViewById(R.id.stock_name)).getText().toString());
        click(card.findViewById(R.id.btn_start));
        waitFor(choice::isFinishing);
        // Picking the second shop sets App.unit to that shop's currency by the time the choice
        // activity finishes.
        assertEquals("HK$", App.unit);
        // Robolectric does not pass results between activities, so the choice's result code is
        // handed to login by hand; login then starts MainActivity, which nextStarted waits for.
        shadowOf(login).receiveResult(pick, shadowOf(choice).getResultCode(), null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(login, MainActivity.class)).setup().get();
        TextView shopName = main.findViewById(R.id.tv_shop_name);
        // Main shows the picked shop's name, which proves the chosen shop went with main's
        // requests.
        waitFor(() -> "示例二号店".contentEquals(shopName.getText()));
    }

    /** A4: SMS code from the stand-in's outbox, reset, then log in with the new password. */
    @Test
    public void forgotPasswordResetsWithSmsCode() throws Exception {
        // openLogin with an empty intent opens the plain login screen without logging in.
        LoginActivity login = openLogin(new Intent());
        click(login, R.id.btn_forget_password);
        type(login, R.id.change_mobile, CASHIER);
        // After a successful change the login form shows again, and the new password logs in to
        // main.
        changePasswordWithCode(login, "654321");
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_login).getVisibility());
        type(login, R.id.et_mobile, CASHIER);
        type(login, R.id.et_password, "654321");
        click(login, R.id.btn_login);
        // nextStarted fails the test if MainActivity is not started within 15 s.
        nextStarted(login, MainActivity.class);
    }

    /** A5: started with changePW the screen shows only the change form for the stored phone and closes after it. */
    @Test
    public void changePasswordModeClosesAfterChange() throws Exception {
        // The phone is stored before the activity starts, so change mode can fill it in when the
        // screen is created.
        SPUtil.getInstance().putString("user_phone", CASHIER);
        LoginActivity login = openLogin(new Intent().putExtra("changePW", true));
        assertEquals(View.GONE, login.findViewById(R.id.layout_login).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.btn_back).getVisibility());
        assertEquals(CASHIER, ((TextView) login.findViewById(R.id.change_mobile)).getText().toString());
        changePasswordWithCode(login, PASSWORD);
        // In change mode a successful change finishes the activity instead of showing the login
        // form.
        assertTrue(login.isFinishing());
    }

    /** A8: an older installed version gets a forced update dialog at login and an optional one in main. */
    @Test
    public void updateIsForcedAtLoginOptionalInMainAndInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The installed version name is set to 2.3.0 before login, making the app older than the
        // version the server offers.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.3.0";
        LoginActivity login = login(CASHIER, PASSWORD);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        // The forced dialog cannot be cancelled and shows no negative button.
        assertFalse(shadowOf(forced).isCancelable());
        assertFalse(forced.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        // Resetting means the next wait sees only the dialog that main opens.
        ShadowAlertDialog.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(login, MainActivity.class)).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog optional = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(optional.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        click(optional.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent[] install = new Intent[1];
        // Activities started from main are drained, skipping any other intents, until an
        // ACTION_VIEW one turns up.
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(main).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(i.getAction())) install[0] = i;
            }
            return install[0] != null;
        });
        // The installer intent carries the APK MIME type and a file path; the file must hold
        // exactly the package text the server serves, so the update was downloaded before the
        // installer opened.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        String apk = new String(Files.readAllBytes(new File(install[0].getData().getPath()).toPath()), "UTF-8");
        assertEquals("stand-in update package app-2.3.2.apk\n", apk);
    }

    /** A7: the chosen language rebuilds the login screen and is used again at the next start. */
    @Test
    public void languageSwitchesTextsAndIsKept() {
        LoginActivity login = openLogin(new Intent());
        ((Spinner) login.findViewById(R.id.language_spinner)).setSelection(1);
        waitFor(() -> "登入".contentEquals(((TextView) login.findViewById(R.id.btn_login)).getText()));
        assertEquals("忘記密碼", ((TextView) login.findViewById(R.id.btn_forget_password)).getText().toString());
        ((Spinner) login.findViewById(R.id.language_spinner)).setSelection(2);
        waitFor(() -> "Log in".contentEquals(((TextView) login.findViewById(R.id.btn_login)).getText()));

        // resetAppStatics clears only the listed classes' statics and App.unit, so the stored
        // language choice is still there for the new start.
        resetAppStatics();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class, nextStarted(start, LoginActivity.class)).setup().get();
        // The new login reads the kept choice: the texts are in English and the spinner is on item
        // 2.
        assertEquals("Log in", ((TextView) next.findViewById(R.id.btn_login)).getText().toString());
        assertEquals(2, ((Spinner) next.findViewById(R.id.language_spinner)).getSelectedItemPosition());
        // This path builds the activities directly instead of calling login(), so it grants the
        // permissions itself.
        grantDevicePermissions();
        type(next, R.id.et_mobile, CASHIER);
        type(next, R.id.et_password, PASSWORD);
        click(next, R.id.btn_login);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(next, MainActivity.class)).setup().get();
        // The main screen uses the kept language too.
        assertEquals("Checkout", ((TextView) main.findViewById(R.id.btn_settlement)).getText().toString());
    }

    /** A 401 (the server no longer knows the token) clears it and goes back to login. */
    @Test
    public void unknownTokenGoesBackToLogin() {
        LoginActivity login = login(CASHIER, PASSWORD);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextStarted(login, MainActivity.class)).setup();
        waitFor(() -> ((TextView) main.get().findViewById(R.id.tv_shop_name)).getText().length() > 0);
        // The stored token is replaced with one the server does not know; the pause and resume are
        // expected to make main send a request that gets a 401.
        SPUtil.getInstance().putString("token", "t_forgotten");
        main.pause().resume();
        waitFor(() -> main.get().isFinishing());
        nextStarted(main.get(), LoginActivity.class);
        // The token is cleared to an empty string, not just left in place.
        assertEquals("", SPUtil.getInstance().getString("token"));
    }

    /** Every request carries its own send time as request_time, not the time the app started. */
    @Test
    public void requestCarriesItsSendTime() throws Exception {
        LoginActivity login = openLogin(new Intent());
        // started is the request_time in the common params when login opened; the 10 ms sleep
        // moves the clock past it, so a value taken at send time is strictly greater.
        long started = Long.parseLong(OkGo.getInstance().getCommonParams().urlParamsMap.get("request_time").get(0));
        Thread.sleep(10);
        PostRequest<BaseResponse> request = OkGo.post("https://api.shop.example/api/retail/auth/login");
        request.execute(new JsonCallback<BaseResponse>(login, false) {
            @Override
            public void onSuccessCallback(Response<BaseResponse> response) {
            }
        });
        // The request's own params must hold a newer request_time, which shows it was not copied
        // from the value at start.
        assertTrue(Long.parseLong(request.getParams().urlParamsMap.get("request_time").get(0)) > started);
        settle(); // its answer (an error toast) comes before the next test sets up
    }

    /**
     * Takes the same reset and permission steps as login() but builds login from the caller's
     * intent without typing or clicking; setClass keeps the intent's extras, such as changePW.
     */
    private static LoginActivity openLogin(Intent intent) {
        resetAppStatics();
        grantDevicePermissions();
        intent.setClass(RuntimeEnvironment.getApplication(), LoginActivity.class);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Gets a code with btn_code, reads it from the stand-in's outbox and confirms the new password. */
    private static void changePasswordWithCode(LoginActivity login, String password) throws Exception {
        // Waiting for code_send_tips makes sure the code is in the outbox before smsCode reads the
        // newest entry.
        click(login, R.id.btn_code);
        waitFor(() -> login.getString(R.string.code_send_tips).equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.change_code, smsCode(CASHIER));
        type(login, R.id.change_password, password);
        type(login, R.id.change_password1, password);
        click(login, R.id.btn_confirm);
        // The change counts as done only when the change_success toast appears.
        waitFor(() -> login.getString(R.string.change_success).equals(ShadowToast.getTextOfLatestToast()));
    }
}
