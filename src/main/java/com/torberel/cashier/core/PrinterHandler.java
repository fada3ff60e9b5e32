/*
 * Sends a ticket print, cash box opening or paper cut to every registered printer connection.
 * setFeature collects connection descriptions. Each public action calls onPrinterHandler, which
 * starts a background thread. That thread connects to each printer in turn through the printer SDK
 * and runs the action in the connect callback.
 */
package com.torberel.cashier.core;

import com.orhanobut.logger.Logger;
import com.torberel.cashier.utils.CollectionUtil;
import com.dormevik.printer.sdk.WtPrinterSdk;
import com.dormevik.printer.sdk.driver.conn.ConnectCallback;
import com.dormevik.printer.sdk.driver.conn.DevConnFeature;
import com.dormevik.printer.sdk.driver.conn.DevConnType;
import com.dormevik.printer.sdk.ticket.param.BaseTicketParam;

import java.util.ArrayList;
import java.util.List;

public class PrinterHandler {

    private static final String TAG ="PrinterHandler";
    /**
     * Kept free of duplicates by the contains check in setFeature, which relies on equals.
     */
    private List<DevConnFeature> features = new ArrayList<>();

    public void setFeature(DevConnFeature feature) {
        if (feature != null && !features.contains(feature)) {
            features.add(feature);
        }
    }

    public void onPrintTicket(BaseTicketParam param) {
        onPrinterHandler(false, false, param);
    }

    public void onOpenBox() {
        onPrinterHandler(true, false, null);
    }

    public void onCutPaper() {
        onPrinterHandler(false, true, null);
    }

    private void onPrinterHandler(final boolean isOpenBox, final boolean isCutPaper, final BaseTicketParam param) {

        if (CollectionUtil.isEmpty(features)) {
            return;
        }
        // With no action asked for, e.g. onPrintTicket(null), this returns without starting a
        // thread.
        if (!isOpenBox && !isCutPaper && param == null) {
            return;
        }

        // 逐台连接打印机并执行操作，每台之间间隔1秒
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (final DevConnFeature feature : features) {
                    DevConnType type = DevConnType.get(feature.getType());
                    WtPrinterSdk.getDefault().connectDevice(type, feature, new ConnectCallback() {
                        @Override
                        public void onConnSuccess() {
                            Logger.t(TAG).d("打印机"+feature.getFeatrue()+"连接成功");

                            // The steps run in the order open box, print, cut; each public method
                            // sets exactly one of them, so one step runs per call.
                            if (isOpenBox)
                                WtPrinterSdk.getDefault().openBox(feature.getType());
                            if (param != null)
                                WtPrinterSdk.getDefault().print(feature, param);
                            if (isCutPaper)
                                WtPrinterSdk.getDefault().cutPaper(feature.getType());
                        }

                        @Override
                        public void onConnError(int code, String msg) {
                            // A failed connection is only logged; the loop still moves on to the
                            // next printer after the pause.
                            Logger.t(TAG).d("打印机"+feature.getFeatrue()+"连接失败");
                            Logger.t(TAG).d("code = "+code+" msg = "+msg);
                        }
                    });
                    try{
                        // Spaces the connection attempts one second apart, e.g. with three
                        // printers the last attempt starts about two seconds after the first.
                        Thread.sleep(1000);
                    }catch (InterruptedException e){
                        e.printStackTrace();
                    }

                }
            }
        }).start();
    }
}
