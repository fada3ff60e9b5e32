// Stand-in for com.up.BunflyMoneyBox (vendor cash-drawer driver). There is no drawer here: boxopen
// logs the request and counts it.
package com.up;

import android.util.Log;

public class BunflyMoneyBox {

    private static int openCount;

    public void boxopen() {
        synchronized (BunflyMoneyBox.class) {
            openCount++;
        }
        Log.i("BunflyMoneyBox", "cash drawer opened");
    }

    /**
     * How often boxopen has been called in this process.
     */
    public static synchronized int getOpenCount() {
        return openCount;
    }
}
