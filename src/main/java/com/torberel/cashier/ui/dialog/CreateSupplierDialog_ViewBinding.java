/*
 * Connects a CreateSupplierDialog to its views: the constructor finds each view by id under
 * source, stores it in the matching dialog field and routes confirm clicks to onClick, and unbind
 * undoes all of it. unbind may run only once per binding.
 */
package com.torberel.cashier.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torberel.cashier.R;

public class CreateSupplierDialog_ViewBinding<T extends CreateSupplierDialog> implements Unbinder {
  protected T target;

  /**
   * Keeps the confirm button so unbind can still detach its listener after the dialog's field has
   * been cleared.
   */
  private View view2131296356;

  @UiThread
  public CreateSupplierDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", EditText.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", EditText.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", EditText.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", EditText.class);
    // The description string names the field and method in the exception thrown when no view has
    // this id; castView then fails if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296356 = view;
    // The debouncing wrapper filters repeat clicks in quick succession before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvName = null;
    target.tvContacts = null;
    target.tvMobile = null;
    target.tvAddr = null;
    target.tvRemarks = null;
    target.btnConfirm = null;

    view2131296356.setOnClickListener(null);
    view2131296356 = null;

    this.target = null;
  }
}
