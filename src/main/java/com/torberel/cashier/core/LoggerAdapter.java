/*
 * Passes the printer SDK's debug and error logs to the app's logging library, under the caller's
 * tag.
 */
package com.torberel.cashier.core;

import com.orhanobut.logger.Logger;
import com.dormevik.printer.sdk.WtPrinterSdk;

public class LoggerAdapter implements WtPrinterSdk.ILoggerAdapter {

    @Override
    public void logd(String tag, String msg) {
        Logger.t(tag).d(msg);
    }

    @Override
    public void loge(String tag, String msg) {
        Logger.t(tag).e(msg);

    }
}
