// Generated code from Butter Knife. Do not modify!
package com.torberel.cashier.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torberel.cashier.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds InputDialog's edView text field and btnConfirm button from source. Clicks are not wired by
 * this binding.
 */
public class InputDialog_ViewBinding<T extends InputDialog> implements Unbinder {
  protected T target;

  @UiThread
  public InputDialog_ViewBinding(T target, View source) {
    this.target = target;

    // ed_view must be an EditText and btn_confirm a Button. Either mismatch, or a missing id,
    // throws IllegalStateException here.
    target.edView = Utils.findRequiredViewAsType(source, R.id.ed_view, "field 'edView'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; after it, both fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edView = null;
    target.btnConfirm = null;

    this.target = null;
  }
}
