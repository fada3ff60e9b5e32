/*
 * Routes the app's launch: after the base setup it picks the login or main screen from the stored
 * token, then closes itself.
 */
package com.torberel.cashier.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.torberel.cashier.R;
import com.torberel.cashier.core.App;
import com.torberel.cashier.core.BaseActivity;
import com.torberel.cashier.utils.SPUtil;

public class StartActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // When this is not the task's root, it is finished right away.
        if (!isTaskRoot()) {
            finish();
        }
    }

    @Override
    public void init() {
        super.init();

        if (isSelfHelp==false) {
            // Outside self-help mode the token is blanked and read back, so start sees the value
            // just stored.
            SPUtil.getInstance().putString("token","");
            token = SPUtil.getInstance().getString("token");
            start();
        } else {
            start();
        }
    }

    public void start() {
        App.getSingle().switchLanguage(this);
        if (token.isEmpty()) {
            jumpActivity(LoginActivity.class);
        } else {
            jumpActivity(MainActivity.class);
        }
        // finish keeps this screen off the back stack.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPermission();
    }
}
