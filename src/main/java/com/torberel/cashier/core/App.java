/*
 * Sets up process-wide services once per process: crash reporting, the OkGo HTTP client with
 * shared params, headers and timeouts, the speech SDK, the logger, the printer SDK and a greenDAO
 * database. The static `single` is set in onCreate, so getSingle returns null for any caller that
 * runs before that. The USB printer handler is created lazily on first request, and its device
 * feature is filled in later by a background device search. The locale is reapplied from the saved
 * "language" preference whenever the configuration changes.
 */
package com.torberel.cashier.core;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.usb.UsbDevice;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.iflytek.cloud.SpeechUtility;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.torberel.cashier.R;
import com.torberel.cashier.greendao.gen.DaoMaster;
import com.torberel.cashier.greendao.gen.DaoSession;
import com.torberel.cashier.http.socket.ForegroundCallbacks;
import com.torberel.cashier.http.socket.WsManager;
import com.torberel.cashier.mvp.model.main.NationCode;
import com.torberel.cashier.utils.CollectionUtil;
import com.torberel.cashier.utils.L;
import com.torberel.cashier.utils.SPUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.dormevik.printer.sdk.WtPrinterSdk;
import com.dormevik.printer.sdk.driver.base.OnFindDeviceResult;
import com.dormevik.printer.sdk.driver.base.TicketSpec;
import com.dormevik.printer.sdk.driver.conn.DevConnFeature;
import com.dormevik.printer.sdk.driver.conn.DevConnType;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class App extends Application {
    public static boolean isDebug = false;
    private static App single;
    public static String unit = "";
    /** Signature permission from the manifest: the app's receivers take broadcasts only from senders holding it. */
    public static final String BROADCAST_PERMISSION = "com.torberel.cashier.permission.BROADCAST";

    public App() {
    }

    public void onCreate() {
        super.onCreate();
        // Assigned before init so that anything init triggers that calls getSingle already sees
        // this instance.
        single = this;
        CrashReport.initCrashReport(getApplicationContext());
        init();
    }

    /**
     * Runs each setup in sequence on the main thread; setDatabase opens the database
     * synchronously, and getDaoSession and getDb return null until it has run.
     */
    public void init() {

        initOkGo();
        initSpeech();
        initLogger();
        initWtPrinterSdk();
        setDatabase();
    }

    private PrinterHandler mPrinterHandler;

    /**
     * Creates the handler on first call and returns it at once, so the caller can get a handler
     * that has no feature yet, because the USB search that sets it runs on another thread.
     */
    public PrinterHandler getPrinterHandler() {
        if (mPrinterHandler == null) {
            initPrinterHandler();
        }

        return mPrinterHandler;
    }

    public void initPrinterHandler() {
        mPrinterHandler = new PrinterHandler();

        // 配置USB打印机
        Logger.t("Base").d("使用自定义打印机配置进行打印（USB打印机）");

        // The device search runs off the calling thread; its result arrives in the callback below,
        // after initPrinterHandler has returned.
        new Thread(new Runnable() {
            @Override
            public void run() {
                WtPrinterSdk.getDefault().findDevice(DevConnType.TYPE_USB, new OnFindDeviceResult<UsbDevice>() {
                    @Override
                    public void onResult(List<UsbDevice> devices) {
                        Logger.t("Base").d("打印设备列表 = " + devices);
                        if (CollectionUtil.isEmpty(devices)) {
                            Logger.t("Base").d("没有打印设备");
                            return;
                        }

                        // Only the first USB device in the list is used, and its feature is built
                        // for 58 mm tickets whatever the attached printer supports.
                        UsbDevice device = devices.get(0);
                        String info = WtPrinterSdk.getDefault().getUsbDeviceFeatureInfo(device);
                        // 打印机宽度类型
                        DevConnFeature feature = WtPrinterSdk.getDefault().makeUsbFeature(info, TicketSpec.SPEC_58_MM);
                        // Reads the field when the callback fires, so if initPrinterHandler has
                        // run again the feature goes to the newest handler, not the one created by
                        // this call.
                        if (mPrinterHandler != null) {
                            mPrinterHandler.setFeature(feature);
                        }
                    }
                });
            }
        }).start();
    }

    private SQLiteDatabase db;
    private DaoMaster.DevOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private NationCode nationCode;

    /**
     * 设置greenDao
     */
    private void setDatabase() {

        // 通过DaoMaster 的内部类DevOpenHelper，你可以得到一个便利的SQLliteOpenHelper 对象。
        mHelper = new DaoMaster.DevOpenHelper(this, "notes-db", null);
        // Creates or opens the "notes-db" file; greenDAO's DevOpenHelper drops and recreates all
        // tables when the schema version rises, so stored rows do not survive an upgrade.
        db = mHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded by the init code that follows.
        MultiDex.install(this);
    }


    private void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        AppLoggingInterceptor loggingInterceptor = new AppLoggingInterceptor(getString(R.string.app_name));
        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(isDebug ? AppLoggingInterceptor.Level.BODY : AppLoggingInterceptor.Level.NONE);
        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO);

        builder.addInterceptor(loggingInterceptor);

        //超时时间设置
        builder.readTimeout(10000L, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(5000L, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(5000L, TimeUnit.MILLISECONDS);   //全局的连接超时时间

        // 其他统一的配置
        HttpParams params = new HttpParams();
        // JsonCallback.onStart replaces this startup value with each request's own send time.
        params.put("request_time", System.currentTimeMillis());
        // The params and headers here are added to every request sent through OkGo.
        params.put("platform", "android");

        HttpHeaders headers = new HttpHeaders();
        headers.put("appid", "mobile-os");

        // Must run before any OkGo request is built, since requests take the client, params and
        // headers from this instance.
        OkGo.getInstance().init(this)                           //必须调用初始化
                .setOkHttpClient(builder.build())               //建议设置OkHttpClient，不设置将使用默认的
                .addCommonParams(params)                                    //全局公共参数
                .addCommonHeaders(headers);                                        //全局公共头

    }

    public static App getSingle() {
        return single;
    }

    private void initSpeech() {
        // Registers the app id from resources; SpeechSynthesizer.createSynthesizer in BaseActivity
        // depends on this utility already existing.
        SpeechUtility.createUtility(App.this, "appid=" + getString(R.string.xfyun_id));

    }

    private void initAppStatusListener() {
        //全局获取APP状态（前台or后台）
        ForegroundCallbacks.init(this).addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
                //前台时重新请求webSoket 连接
                L.d("应用回到前台调用重连方法");
                WsManager.getInstance().reconnect();
            }

            @Override
            public void onBecameBackground() {
            }
        });
    }

    //初始化日志
    private void initLogger() {
        final PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder().showThreadInfo(false).methodCount(0).build();
        // isLoggable always returns true, so every priority and tag is printed in release builds
        // too.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return true;
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the saved language after a system configuration change.
        switchLanguage(this);
    }

    public void switchLanguage(Context context) {
        // Falls back to "zh" when nothing is stored, which the overload below maps to simplified
        // Chinese.
        switchLanguage(context, SPUtil.getInstance().getString(getSingle(), "language", "zh"));

    }

    public void switchLanguage(Context context, String language) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale;
        // "en" gives English and "hk" gives traditional Chinese; any other value, including "zh",
        // gives simplified Chinese. A null language throws NullPointerException here.
        if (language.equals("en"))
            locale = Locale.ENGLISH;
        else if (language.equals("hk"))
            locale = Locale.TRADITIONAL_CHINESE;
        else
            locale = Locale.SIMPLIFIED_CHINESE;

        // setLocale exists only from API 17; older versions need the public locale field set
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }

        // Changes only the Resources of the given context, which is why BaseActivity.onResume
        // calls this for both the activity and the application.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    // 默认用法--使用SDK的默认配置
    private void initWtPrinterSdk() {
        // Configures the printer SDK singleton before any device search; the setters must come
        // before initialize, and the ticket template handler supplies the ticket layouts it
        // prints.
        WtPrinterSdk.getDefault()
                .setContext(this)// 必须
                .setDebugMode(true) // 是否打印Log
                .setILoggerAdapter(new LoggerAdapter()) // Log扩展参数
                .setIToastAdapter(new ToastAdapter(this)) // Toast扩展参数
                .setNeedAutoMakeConfiguration(true)
                .setTicketTemplateHandler(new TicketTemplateHandler()) // 设置小票界面提供者
                .initialize();
    }


    /**
     * Held only in memory: null after each process start until setNationCode is called.
     */
    public NationCode getNationCode() {
        return nationCode;
    }

    public void setNationCode(NationCode nationCode) {
        this.nationCode = nationCode;
    }
}
