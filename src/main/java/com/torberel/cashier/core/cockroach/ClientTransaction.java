/*
 * Holds no data; getActivityToken always returns null.
 */
package com.torberel.cashier.core.cockroach;

import android.os.IBinder;

public class ClientTransaction {
    public IBinder getActivityToken() {
        return null;
    }
}
