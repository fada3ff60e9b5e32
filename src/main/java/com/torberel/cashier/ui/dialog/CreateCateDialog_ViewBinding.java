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
 * Binds CreateCateDialog's tvName and btnConfirm from source. No click listener is set here, so
 * the button's click is not handled by this binding.
 */
public class CreateCateDialog_ViewBinding<T extends CreateCateDialog> implements Unbinder {
  protected T target;

  @UiThread
  public CreateCateDialog_ViewBinding(T target, View source) {
    this.target = target;

    // The view at tv_name must be an EditText or a subclass of it; otherwise the cast throws
    // IllegalStateException.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target after clearing both fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.btnConfirm = null;

    this.target = null;
  }
}
