/*
 * Speech synthesis listener in which every callback does nothing. It can be passed wherever the
 * speech SDK needs a listener.
 */
package com.torberel.cashier.core;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

public class XfVoiceListener implements SynthesizerListener {


    //开始播放
    @Override
    public void onSpeakBegin() {
    }

    //缓冲进度回调
    @Override
    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        // 合成进度

    }

    //暂停播放
    @Override
    public void onSpeakPaused() {
    }

    //恢复播放
    @Override
    public void onSpeakResumed() {
    }

    //播放进度回调
    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {
        // 朗读进度

    }

    /**
     * The completion result, including any error, is ignored, so synthesis errors are not
     * reported.
     */
    @Override
    public void onCompleted(SpeechError speechError) {

    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

    }
}
