/*
 * Looks up the version text, device id text, an unnamed layout, the new-version label and the
 * check-update row by id and stores them in the fragment's fields. It clears them on unbind. Each
 * lookup throws if the view is missing or of the wrong type, which stops the fragment from being
 * created with an incomplete layout.
 */
package com.torberel.cashier.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torberel.cashier.R;

@SuppressWarnings("all")
public class AuthFragment_ViewBinding<T extends AuthFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AuthFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvAppVer = Utils.findRequiredViewAsType(source, R.id.tv_app_ver, "field 'tvAppVer'", TextView.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tvDeviceId'", TextView.class);
    target.layoutAuto = Utils.findRequiredViewAsType(source, R.id.layout_auto, "field 'layoutAuto'", LinearLayout.class);
    target.newVer = Utils.findRequiredViewAsType(source, R.id.new_ver, "field 'newVer'", TextView.class);
    target.btnCheckUpdata = Utils.findRequiredViewAsType(source, R.id.btn_checkUpdata, "field 'btnCheckUpdata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second call throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAppVer = null;
    target.tvDeviceId = null;
    target.layoutAuto = null;
    target.newVer = null;
    target.btnCheckUpdata = null;

    // Dropping the reference lets the fragment be released even if this binder object is kept.
    this.target = null;
  }
}
