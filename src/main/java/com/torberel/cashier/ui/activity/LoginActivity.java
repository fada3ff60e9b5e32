/*
 * Runs both the login form and the password-reset form in one layout and toggles which one is
 * visible. A login validates the fields, clears the stored shop data, requests READ_PHONE_STATE
 * and hands the credentials to the presenter. loginSuccess stores the tokens; managers first go
 * through ChoiceStockActivity under request code 232 and reach MainActivity only if it returns
 * RESULT_OK. A reset needs a code request first: getCodeSuccess keeps codeBean, whose token
 * changePw sends, and starts a 60-second countdown. The dialing code addrCode is set by either
 * spinner and shared by all three requests.
 */
package com.torberel.cashier.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torberel.cashier.R;
import com.torberel.cashier.core.App;
import com.torberel.cashier.core.MvpActivity;
import com.torberel.cashier.mvp.CommonController;
import com.torberel.cashier.mvp.model.KeyBean;
import com.torberel.cashier.mvp.model.main.CodeBean;
import com.torberel.cashier.mvp.model.main.LoginBean;
import com.torberel.cashier.mvp.model.main.NationCode;
import com.torberel.cashier.mvp.model.main.UpdateBean;
import com.torberel.cashier.mvp.presenter.LoginPresenter;
import com.torberel.cashier.mvp.view.LoginView;
import com.torberel.cashier.utils.AppUtils;
import com.torberel.cashier.utils.Callback;
import com.torberel.cashier.utils.PermissionUtil;
import com.torberel.cashier.utils.SPUtil;
import com.torberel.cashier.utils.ToastUitl;
import com.torberel.cashier.utils.ViewUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class LoginActivity extends MvpActivity<LoginView, LoginPresenter> implements LoginView {
    @BindView(R.id.btn_clear)
    ImageView btnClear;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_forget_password)
    TextView btnForgetPassword;
    @BindView(R.id.btn_back)
    View btnBack;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.change_mobile)
    EditText changeMobile;
    @BindView(R.id.change_clear)
    ImageView changeClear;
    @BindView(R.id.layout_change)
    LinearLayout layoutChange;
    @BindView(R.id.layout_login)
    LinearLayout layoutLogin;
    @BindView(R.id.change_code)
    EditText changeCode;
    @BindView(R.id.change_password)
    EditText changePassword;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.language_spinner)
    Spinner languageSpinner;
    @BindView(R.id.change_password1)
    EditText changePassword1;
    @BindView(R.id.addr_code_spinner)
    TextView addrCodeSpinner;
    @BindView(R.id.change_code_spinner)
    TextView changeCodeSpinner;


    /**
     * Dialing code chosen in either spinner and sent with login, the code request and the password
     * change. It stays null until a codeSpinner callback sets it.
     */
    String addrCode;
    ArrayAdapter<KeyBean> arrayAdapter;
    /**
     * Language stored when initView last ran. A spinner selection equal to it is ignored.
     */
    String sys_language;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is reported through CrashReport, and the app is then
        // restarted from a background thread.
        try {
            // When isSelfHelp is set and a token exists, login is skipped and MainActivity opens.
            // In every other case the login views are built.
            if (!isSelfHelp) {
                initView();
            } else {
                if (token.isEmpty()) {
                    initView();
                } else {
                    jumpActivity(MainActivity.class);
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            //重新启动应用
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        sleep(500);
                        Intent intent = new Intent();
                        intent.setAction("sihu.start.app");
                        sendBroadcast(intent);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The process exits only once the restart broadcast is out.
                    System.exit(0);
                }
            };
            thread.start();
        }
    }

    private void initView() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // A non-root instance finishes right after binding, so the remaining setup runs only for
        // the activity at the task root.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        getPhoneNationCode();
        // True when the activity was opened only to change a password. In that mode the reset form
        // is shown, and back closes the activity instead of returning to the login form.
        changePW = getIntent().getBooleanExtra("changePW", false);
        ViewUtils.editBindClear(etMobile, btnClear);
        ViewUtils.editBindClear(changeMobile, changeClear);

        // Prefills the phone number saved by loginSuccess. When one is present, focus moves
        // straight to the password field.
        etMobile.setText(SPUtil.getInstance().getString("user_phone"));
        if (!etMobile.getText().toString().isEmpty()) {
            etPassword.setFocusable(true);
            etPassword.setFocusableInTouchMode(true);
            etPassword.requestFocus();
        }

        switchLayout(changePW);


        // initView runs again after every language change, so the list is cleared first to avoid
        // duplicate entries.
        languageBeans.clear();
        languageBeans.add(new KeyBean("简体中文", "zh"));
        languageBeans.add(new KeyBean("繁體中文", "hk"));
        // English is offered only when isYanCao2 is false, which is why the "en" case below checks
        // the list size.
        if (!isYanCao2) {
            languageBeans.add(new KeyBean("English", "en"));
        }

        arrayAdapter = new ArrayAdapter<KeyBean>(this, R.layout.item_language, R.id.tv_spinner, languageBeans);
        languageSpinner.setAdapter(arrayAdapter);

        // Falls back to "zh" when no language has been stored.
        sys_language = SPUtil.getInstance().getString(App.getSingle(), "language", "zh");

        switch (sys_language) {
            case "zh":
                languageSpinner.setSelection(0);
                break;

            case "hk":
                languageSpinner.setSelection(1);
                break;
            case "en":
                // When English is not offered, a stored "en" leaves the spinner on its default
                // first entry.
                if (languageBeans.size() <= 2) break;
                languageSpinner.setSelection(2);
                break;
        }

        // The spinner also reports its initial selection. The equality check makes that report a
        // no-op. For example, stored "hk" at index 1 gives value "hk", which matches, so nothing
        // happens. Choosing "en" saves it, switches the app language and rebuilds the screen.
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("語言", sys_language);
                if (!languageBeans.get(position).getVal().equals(sys_language)) {
                    SPUtil.getInstance().putString("language", languageBeans.get(position).getVal());
                    App.getSingle().switchLanguage(LoginActivity.this, languageBeans.get(position).getVal());
                    // Re-running initView calls setContentView and bind again, so every label is
                    // reloaded in the new language. The nation-code and update requests are also
                    // sent again.
                    initView();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // When need_update is set, the upgrade is started with the forced flag true. It is posted
        // to a Handler so it runs after this callback returns rather than inside it.
        CommonController.getInstance(this).checkUpdate(new Callback<UpdateBean>() {


            @Override
            public void success(final UpdateBean updateBean) {
                if (updateBean != null) {
                    if (updateBean.isNeed_update()) {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                //强制更新
                                AppUtils.upDataApp(LoginActivity.this, updateBean, true);
                            }
                        });
                    }
                }


            }
        });

    }

    /**
     * Stores the nation codes in App, then wires both code spinners. Each callback writes the same
     * addrCode and updates both labels, so the login and reset forms always show the same prefix.
     */
    private void getPhoneNationCode() {
        CommonController.getInstance(LoginActivity.this).getPhoneNationCode(new Callback<NationCode>() {
            @Override
            public void success(NationCode nationCode) {
                App.getSingle().setNationCode(nationCode);
                ViewUtils.codeSpinner(LoginActivity.this, addrCodeSpinner, new Callback<String>() {
                    @Override
                    public void success(String code) {
                        addrCode = code;
                        addrCodeSpinner.setText("+" + addrCode);
                        changeCodeSpinner.setText("+" + addrCode);
                    }
                });

                ViewUtils.codeSpinner(LoginActivity.this, changeCodeSpinner, new Callback<String>() {
                    @Override
                    public void success(String code) {
                        addrCode = code;
                        addrCodeSpinner.setText("+" + addrCode);
                        changeCodeSpinner.setText("+" + addrCode);
                    }
                });
            }
        });
    }

    /**
     * flag true shows the reset form and false shows the login form. In changePW mode the reset
     * phone is prefilled and back stays hidden whatever the flag; otherwise back is visible only
     * on the reset form.
     */
    public void switchLayout(boolean flag) {
        layoutLogin.setVisibility(flag ? View.GONE : View.VISIBLE);
        layoutChange.setVisibility(flag ? View.VISIBLE : View.GONE);
        if (changePW) {
            changeMobile.setText(SPUtil.getInstance().getString("user_phone"));
            btnBack.setVisibility(View.GONE);
        } else btnBack.setVisibility(flag ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        checkPermission();
    }

    @NonNull
    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @OnClick({R.id.btn_login, R.id.btn_back, R.id.btn_code, R.id.btn_forget_password, R.id.btn_confirm, R.id.btn_clear})
    public void onViewClicked(View view) {
        // Read from the reset form's phone field; it is used only by the code and confirm buttons.
        // Login reads etMobile instead.
        String phone = changeMobile.getText().toString();
        switch (view.getId()) {
            case R.id.btn_login:
                if (ViewUtils.isEmpty(etMobile)) {
                    ToastUitl.show(getString(R.string.input_phone_tips));
                    return;
                }
                if (ViewUtils.isEmpty(etPassword)) {
                    ToastUitl.show(getString(R.string.input_password_tips));
                    return;
                }

                // Stored shop data is wiped before every login attempt. Managers get a new shopid
                // from ChoiceStockActivity.
                SPUtil.getInstance().putString("shopid", "");//清除shopid
                SPUtil.getInstance().putString("yaocao_account", "");//清除yaocao
                // The login request is sent from inside PermissionUtil's onSucceed callback, so it
                // goes out only along that path.
                new RxPermissions(this)
                        .requestEach(Manifest.permission.READ_PHONE_STATE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                PermissionUtil.getInstance().check(permission, LoginActivity.this
                                        , getString(R.string.phone_stutus), new PermissionUtil.Callback() {


                                            @Override
                                            public void onSucceed() {
                                                getPresenter().login(ViewUtils.getString(etMobile), ViewUtils.getString(etPassword), addrCode);


                                                //获得序列号、唯一标识码
                                                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                                                // The permission is checked again because
                                                // getDeviceId requires it. Without the grant the
                                                // device id is simply not saved; the login request
                                                // has already been sent.
                                                if (ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                                                    return;
                                                }
                                                String deviceId = tm.getDeviceId();
                                                SPUtil.getInstance().putString("Device_ID", deviceId);//保存序列号
                                            }
                                        });

                            }
                        });


                break;
            case R.id.btn_back:
                // In changePW mode back closes the activity; otherwise it returns to the login
                // form.
                if (changePW) finish();
                else switchLayout(false);
                break;
            case R.id.btn_clear:
                etMobile.setText("");
                break;
            case R.id.btn_forget_password:
                switchLayout(true);
                break;
            case R.id.btn_code:
                if (phone.isEmpty()) {
                    ToastUitl.show(getString(R.string.err_input_phone_tips));
                    return;
                }
                getPresenter().getCode(phone, addrCode);
                break;
            case R.id.btn_confirm:
                // Without loaded nation codes, confirm only starts reloading them and stops, so
                // the user has to press it again.
                if (App.getSingle().getNationCode() == null) {
                    getPhoneNationCode();
                    return;
                }
                if (phone.isEmpty()) {
                    ToastUitl.show(getString(R.string.err_input_phone_tips));
                    return;
                }
                // codeBean is set only by getCodeSuccess, and its token goes into changePw, so a
                // code must be requested before confirming.
                if (codeBean == null) {
                    ToastUitl.show(getString(R.string.err_send_code_tips));
                    return;
                }
                if (changeCode.getText().toString().isEmpty()) {
                    ToastUitl.show(getString(R.string.input_tips) + changeCode.getHint().toString());
                    return;
                }
                if (changePassword.getText().toString().isEmpty()) {
                    ToastUitl.show(getString(R.string.input_tips) + changePassword.getHint().toString());
                    return;
                }
                if (changePassword1.getText().toString().isEmpty()) {
                    ToastUitl.show(getString(R.string.input_tips) + changePassword1.getHint().toString());
                    return;
                }
                // The password and its repeat must be identical.
                if (!changePassword1.getText().toString().equals(changePassword.getText().toString())) {
                    ToastUitl.show(getString(R.string.check_password));
                    return;
                }
                getPresenter().changePw(phone, changePassword.getText().toString(), changeCode.getText().toString(), codeBean.getToken(), addrCode);
                break;
        }
    }

    @Override
    public void loginSuccess(LoginBean loginBean) {

        // The phone saved here prefills the login field the next time initView runs.
        SPUtil.getInstance().putString("user_phone", etMobile.getText().toString());
        SPUtil.getInstance().putString("token", loginBean.getToken());
        SPUtil.getInstance().putString("refresh_token", loginBean.getRefresh_token());
        SPUtil.getInstance().putString("user_sign", loginBean.getUser_sign());
        // The loading indicator stays up until onActivityResult receives request 232, whatever
        // result comes back.
        if (loginBean.isManager()) {
            showLoad();
            startActivityForResult(new Intent(this, ChoiceStockActivity.class), 232);
        } else {
            startMain();

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 232 must match the request code used in loginSuccess. The loading indicator goes either
        // way; main opens only on RESULT_OK.
        if (requestCode == 232) hintLoad();
        if (resultCode == RESULT_OK && requestCode == 232) {
            startMain();
        }
    }

    private void startMain() {
        // Finishing after the jump removes the login screen from the back stack.
        jumpActivity(MainActivity.class);
        finish();
    }

    CodeBean codeBean;

    @Override
    public void getCodeSuccess(CodeBean bean) {
        // Keeps the bean for its token. The button stays disabled until the countdown finishes.
        codeBean = bean;
        btnCode.setEnabled(false);
        ToastUitl.show(getString(R.string.code_send_tips));
        timer.start();
    }


    boolean changePW = false;


    /**
     * Counts down 60 s in 1 s ticks. Integer division gives whole seconds; for example, 59400 ms
     * remaining shows "(59)". onFinish re-enables the button and restores its label.
     */
    public CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnCode.setText(getString(R.string.send_tips) + "(" + (millisUntilFinished / 1000) + ")");
        }

        @Override
        public void onFinish() {
            btnCode.setEnabled(true);
            btnCode.setText(getString(R.string.get_code));
        }
    };

    /**
     * Rebuilt on each initView in the order zh, hk, en, which matches the indexes used by the
     * selection switch.
     */
    ArrayList<KeyBean> languageBeans = new ArrayList<>();


    @Override
    public void changePwSuccess() {
        // After a successful change the screen returns to the login form, or closes when it was
        // opened in changePW mode.
        ToastUitl.show(getString(R.string.change_success));
        if (changePW) finish();
        else switchLayout(false);
    }
}
