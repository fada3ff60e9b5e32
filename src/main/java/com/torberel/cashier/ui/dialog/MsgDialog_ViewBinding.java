/*
 * Fills MsgDialog's title, content and two button fields from the source view by id, and unbind()
 * sets them back to null. The dialog wires its own clicks, so no listeners are stored here.
 */
package com.torberel.cashier.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torberel.cashier.R;

public class MsgDialog_ViewBinding<T extends MsgDialog> implements Unbinder {
  protected T target;

  @UiThread
  public MsgDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.msg_title, "field 'msgTitle'", TextView.class);
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'msgContent'", TextView.class);
    target.msgCancel = Utils.findRequiredViewAsType(source, R.id.msg_cancel, "field 'msgCancel'", Button.class);
    target.msgConfirm = Utils.findRequiredViewAsType(source, R.id.msg_confirm, "field 'msgConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.msgTitle = null;
    target.msgContent = null;
    target.msgCancel = null;
    target.msgConfirm = null;

    this.target = null;
  }
}
