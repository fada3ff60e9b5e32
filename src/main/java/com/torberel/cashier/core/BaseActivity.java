/*
 * Base for the app's activities: on creation it registers with AppManager, reads the stored token,
 * builds a speech synthesizer and loading dialog, then calls the init hook that subclasses
 * override. It offers helpers to speak text with the saved voice settings, show or hide the
 * loading dialog, start activities, and show a presentation on a secondary display. onResume and
 * attachBaseContext reapply the saved language, and onDestroy unregisters the activity and
 * dismisses its dialog and presentation. toLogin clears the token, opens the login screen and
 * finishes every registered activity.
 */
package com.torberel.cashier.core;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaRouter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.iflytek.cloud.SpeechSynthesizer;
import com.torberel.cashier.http.Config;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.ui.AppPresentation;
import com.torberel.cashier.ui.activity.LoginActivity;
import com.torberel.cashier.ui.dialog.LoadingDialog;
import com.torberel.cashier.utils.LanguageUtil;
import com.torberel.cashier.utils.SPUtil;
import com.torberel.cashier.utils.ToastUitl;
import com.tencent.bugly.crashreport.CrashReport;
import com.yinglan.keyboard.HideUtil;

public class BaseActivity extends FragmentActivity implements Config {

    public Context mContext;
    public String token;
    private LoadingDialog loadingDialog;

    /**
     * Returns false for landscape and for any value other than portrait, such as an undefined
     * orientation.
     */
    public boolean isPortrait() {
        int ori = getResources().getConfiguration().orientation;
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }

        return ori == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);

        // Subclasses should put setup in init, not onCreate, so that token, the synthesizer and
        // the dialog exist when it runs.
        load();
    }

    public void load() {
        // Read once per load; a token stored later is not seen by this activity until load runs
        // again.
        token = SPUtil.getInstance().getString("token");
        initXf();
        loadingDialog = new LoadingDialog(this);
        HideUtil.init(this);
        init();
    }

    public void init() {

    }

    private SpeechSynthesizer mTts;
    XfInit xfInit;
    XfVoiceListener xfVoiceListener;

    private void initXf() {

        xfInit = new XfInit();
        // Built on the application context; playerText depends on mTts being set here, so it
        // cannot be called before load.
        mTts = SpeechSynthesizer.createSynthesizer(App.getSingle(), xfInit);
        xfVoiceListener = new XfVoiceListener();
    }

    public void playerText(String text) {

        // Speech is on unless VOICE_SWITCH is stored as false, and the voice name is read again on
        // every call, so a changed setting applies to the next phrase.
        if (!SPUtil.getInstance().getBoolean(BaseActivity.this, "VOICE_SWITCH", true)) {
            return;
        }
        mTts.setParameter("voice_name", SPUtil.getInstance().getString(BaseActivity.this, "VOICE_NAME", "xiaoyan"));
        mTts.startSpeaking(text, xfVoiceListener);
    }

    public void showLoad() {
        // A dialog shown on a finishing activity would fail to attach its window, so both show and
        // dismiss are skipped once finishing.
        if (!isFinishing()) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
    }

    public void hintLoad() {
        if (!isFinishing()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    Handler handler = new Handler();
    Thread hideLoading = new Thread() {
        public void run() {
            super.run();
            loadingDialog.dismiss();

        }

    };

    public void jumpActivity(Class clazz) {
        jumpActivity(clazz, null);
    }

    public void jumpActivity(Class clazz, Bundle extras) {
        Intent intent = new Intent(BaseActivity.this, clazz);
        // Extras are optional; a null Bundle starts the activity without any.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public MediaRouter mediaRouter;
    public Display display;
    public AppPresentation presentation;

    /**
     * Does nothing when displaySwitch is stored as false (default true). The route is looked up
     * only while mediaRouter is null, and that field is reset only in onDestroy, so a display
     * attached later is not picked up by the same activity.
     */
    public void checkPermission() {
        if (!SPUtil.getInstance().getBoolean(BaseActivity.this, "displaySwitch", true)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without overlay permission it opens the system settings screen and returns; the
            // caller must run checkPermission again after the user grants it.
            if (!Settings.canDrawOverlays(this)) {
                //启动Activity让用户授权
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                ToastUitl.show("请把悬浮窗口权限设置为允许");

                return;
            } else {
                if (mediaRouter == null) {
                    mediaRouter = (MediaRouter) getSystemService(Context.MEDIA_ROUTER_SERVICE);
                    MediaRouter.RouteInfo route = mediaRouter.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_VIDEO);
                    // No selected live-video route, or a route with no presentation display,
                    // leaves display null, which leads to the "unsupported" toast below.
                    display = route != null ? route.getPresentationDisplay() : null;
                    presentation = null;
                }
                if (display != null) {
                    showPresentation(display);
                } else {
                    Toast.makeText(this, "不支持分屏", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            if (mediaRouter == null) {
                mediaRouter = (MediaRouter) getSystemService(Context.MEDIA_ROUTER_SERVICE);
                MediaRouter.RouteInfo route = mediaRouter.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_VIDEO);
                display = route != null ? route.getPresentationDisplay() : null;
                presentation = null;
            }
            if (display != null) {
                showPresentation(display);
            } else {
                Toast.makeText(this, "不支持分屏", Toast.LENGTH_SHORT).show();
            }
        }

    }


    private void showPresentation(Display presentationDisplay) {
        try {
            // Created once and reused: later calls only show it again. It is built on the
            // application context, which has no window token, so it needs an overlay window type;
            // apps targeting API 26 or higher must use TYPE_APPLICATION_OVERLAY there.
            if (presentation == null) {
                presentation = new AppPresentation(getApplicationContext(), presentationDisplay);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0
                    presentation.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    presentation.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
                // These flags let touches outside the presentation pass through and keep input
                // focus on the main activity window.
                presentation.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                // The advertisement list is requested only when the presentation is first created,
                // not on each show.
                CommonController.getInstance(this).getAdvList();

            }
            presentation.show();
        } catch (Exception e) {
            // Errors are reported to crash reporting instead of crashing the activity, so a failed
            // presentation leaves only the main screen.
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        handler.removeCallbacks(hideLoading);
        // The dialog and presentation are dismissed and their fields nulled so their windows do
        // not outlive the activity, and later showLoad or hintLoad calls do nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        if (presentation != null) {
            presentation.dismiss();
        }
        presentation = null;
        display = null;
        mediaRouter = null;
    }

    public void toLogin() {
        // Clearing the stored token makes the next activity's load read an empty token.
        SPUtil.getInstance().putString("token", "");
        jumpActivity(LoginActivity.class);
        AppManager.getAppManager().finishAllActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the saved language to the activity's resources and to the application's
        // resources, since each has its own configuration.
        App.getSingle().switchLanguage(this);
        App.getSingle().switchLanguage(App.getSingle());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource lookup in this activity goes through the context that LanguageUtil
        // returns.
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase));

    }
}
