/*
 * Connects VoiceFragment's two annotated view fields to the views in its inflated layout and
 * clears them again. The constructor looks up both views by id and fails with a descriptive error
 * if either is missing or has the wrong type. unbind nulls both fields and then its own target, so
 * a second unbind throws.
 */
package com.torberel.cashier.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torberel.cashier.R;
import com.suke.widget.SwitchButton;

public class VoiceFragment_ViewBinding<T extends VoiceFragment> implements Unbinder {
    protected T target;

    @UiThread
    public VoiceFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.voiceSwitch = Utils.findRequiredViewAsType(source, R.id.voice_switch, "field 'voiceSwitch'", SwitchButton.class);
        target.recyVoice = Utils.findRequiredViewAsType(source, R.id.recy_voice, "field 'recyVoice'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.voiceSwitch = null;
        target.recyVoice = null;

        this.target = null;
    }
}
