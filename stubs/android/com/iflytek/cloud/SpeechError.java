/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), written from this app's callers
 * (XfVoiceListener): the error a synthesis completes with (null when it succeeded).
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
}
