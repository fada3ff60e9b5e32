/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), written from this app's callers
 * (XfInit): told when a SpeechSynthesizer is ready; code 0 means success.
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
