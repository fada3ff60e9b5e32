/*
 * Recognises vendor hardware by searching the device's build brand, device, model and incremental
 * version for known vendor substrings. The T and D series checks add an Android API level test on
 * top of that shared vendor check.
 */
package com.dormevik.printer.sdk.util;

import android.os.Build;
import android.text.TextUtils;

import com.dormevik.printer.sdk.driver.base.Logger2;

public class DeviceUtils {

    /**
     * 是否是厂商设备
     */
    public static boolean isVendorDevice() {
        try {
            String brand = android.os.Build.BRAND;
            String device = android.os.Build.DEVICE;
            String model = android.os.Build.MODEL;
            String incremental = android.os.Build.VERSION.INCREMENTAL;
            // The four build fields are joined with commas so one lower-cased search covers all of
            // them.
            String firmwareInfo = brand + "," + device + "," + model + "," + incremental;

            Logger2.log("", "firmwareInfo = " + firmwareInfo);

            if (TextUtils.isEmpty(firmwareInfo)) return false;

            // The search is case-insensitive because the joined string is lower-cased before each
            // contains check.
            boolean b1 = firmwareInfo.toLowerCase().contains("weitoo");
            boolean b2 = firmwareInfo.toLowerCase().contains("dormevik");
            boolean b3 = firmwareInfo.toLowerCase().contains("dormevik_d1");

            return b1 || b2 || b3;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 是否为T系列设备
     */
    public static boolean isTSeriesDevice() {
        // T series means a vendor device on API level 21 or 22 (Lollipop).
        return isVendorDevice() && (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    /**
     * 是否为D系列设备
     */
    public static boolean isDSeriesDevice() {
        // D series means a vendor device above API level 23 (Marshmallow), so no device can be
        // both T and D series.
        return isVendorDevice() && (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.M);
    }
}
