/*
 * Contract for finishing an activity at launch, resume, pause or stop, given the matching
 * lifecycle Message.
 */
package com.torberel.cashier.core.cockroach;

import android.os.Message;

public interface IActivityKiller {
    void finishLaunchActivity(Message message);
    void finishResumeActivity(Message message);
    void finishPauseActivity(Message message);
    void finishStopActivity(Message message);

}
