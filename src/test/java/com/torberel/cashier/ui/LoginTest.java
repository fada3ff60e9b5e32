package com.torberel.cashier.ui;

import static com.torberel.cashier.AppTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.torberel.cashier.R;
import com.torberel.cashier.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void cashierLandsOnMainWithShopName() {
        MainActivity main = loginAsCashier();
        TextView shopName = main.findViewById(R.id.tv_shop_name);
        waitFor(() -> shopName.getText().length() > 0);
        assertEquals("示例便利店", shopName.getText().toString());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        login(CASHIER, "wrong");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
