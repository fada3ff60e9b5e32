// Stand-in for com.up.BunflyMoneyBox (vendor cash-drawer driver). There is no drawer here: boxopen
// logs the request.
package com.up;

import android.util.Log;

public class BunflyMoneyBox {

    public void boxopen() {
        Log.i("BunflyMoneyBox", "cash drawer opened");
    }
}
