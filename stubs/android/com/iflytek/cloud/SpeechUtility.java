/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), written from this app's callers
 * (App): the SDK's set-up with the app's parameters ("appid=..."). There is no speech service
 * behind it.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility();
        return utility;
    }
}
