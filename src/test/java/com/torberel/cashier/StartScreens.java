/*
 * Captures two screenshots of the app's real start path. It finds the launcher activity through
 * the package manager instead of naming it, follows the login activity that start opens, waits for
 * the country code to load and saves that screen. It then logs in with the seed cashier, waits for
 * the shop name and saves the main screen. save draws the decor view into a bitmap under native
 * graphics and writes it as a PNG.
 */
package com.torberel.cashier;

import static com.torberel.cashier.AppTestSupport.*;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.torberel.cashier.core.App;
import com.torberel.cashier.ui.activity.LoginActivity;
import com.torberel.cashier.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start, run only by .ci/start (its name keeps it out of `mvn test`): launches the manifest's launcher
 * activity through the real App, saves the screen it shows, logs in as the seed cashier and saves the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h640dp-land")
public class StartScreens {
    @Test
    public void start() throws Exception {
        // resetAppStatics is called before any activity is built, as it requires; the permissions
        // are granted before the start so login and the overlay check can go ahead.
        resetAppStatics();
        grantDevicePermissions();
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent's component names the launcher class, which Class.forName loads and
        // asSubclass narrows to Activity so Robolectric can build it with that same intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity start = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(start, LoginActivity.class)).setup().get();
        // The login screen is saved only once getNationCode is non-null, so the picture shows the
        // country code already loaded.
        waitFor(() -> App.getSingle().getNationCode() != null);
        save(login, "login.png");

        type(login, R.id.et_mobile, CASHIER);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(login, MainActivity.class)).setup().get();
        // The shop name text stays empty until the server's answer has been applied, so this wait
        // keeps the screenshot from showing a half-filled main screen.
        waitFor(() -> ((TextView) main.findViewById(R.id.tv_shop_name)).getText().length() > 0);
        save(main, "main.png");
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view has zero width until it is laid out, and createBitmap rejects a zero
        // width or height.
        waitFor(() -> root.getWidth() > 0);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screens.dir system property picks the folder, with target/screens otherwise; mkdirs
        // creates the folder when it is absent.
        File file = new File(System.getProperty("screens.dir", "target/screens"), name).getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + file);
    }
}
