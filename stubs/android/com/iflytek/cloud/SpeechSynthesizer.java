/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), written from this app's callers
 * (BaseActivity): text to speech. There is no speech engine here: startSpeaking logs the text
 * with the voice set as "voice_name" (tag "SpeechSynthesizer") and tells the listener that
 * speaking began and completed without error.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    private static final String TAG = "SpeechSynthesizer";

    private final Map<String, String> parameters = new HashMap<>();

    private SpeechSynthesizer() {
    }

    /** Returns a synthesizer and reports code 0 (ready) to {@code listener}. */
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null)
            listener.onInit(0);
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    /** Returns 0 (success). */
    public int startSpeaking(String text, SynthesizerListener listener) {
        Log.i(TAG, "speak [" + parameters.get("voice_name") + "]: " + text);
        if (listener != null) {
            listener.onSpeakBegin();
            listener.onCompleted(null);
        }
        return 0;
    }
}
