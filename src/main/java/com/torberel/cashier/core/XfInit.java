/*
 * Receives the speech SDK's initialization result and only logs its code.
 */
package com.torberel.cashier.core;

import android.util.Log;

import com.iflytek.cloud.InitListener;

public class XfInit implements InitListener {


    @Override
    public void onInit(int code) {
        Log.d("SpeechUtility", "InitListener init() code = " + code);
    }
}
