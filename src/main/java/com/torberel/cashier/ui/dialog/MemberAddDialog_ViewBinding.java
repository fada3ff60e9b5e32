/*
 * Binds MemberAddDialog's eleven annotated fields to views in a root and sends clicks on the
 * close, cancel, confirm and back controls to onViewClicked. Each lookup requires the id to exist
 * with the declared type, so a mismatched layout fails at bind time. The four clickable views are
 * also stored in private fields. This lets unbind detach their listeners before it clears every
 * field and the target.
 */
package com.torberel.cashier.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torberel.cashier.R;

public class MemberAddDialog_ViewBinding<T extends MemberAddDialog> implements Unbinder {
  protected T target;

  private View view2131296351;

  private View view2131296736;

  private View view2131296737;

  private View view2131296344;

  @UiThread
  public MemberAddDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A clickable view is first found untyped, so the same View can be stored for unbind and given
    // a listener, and is then cast into the typed field.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    view2131296351 = view;
    // Debounced so a rapid second tap is ignored until the listener's posted reset. This matters
    // most for confirm, which hands a new bean to the caller on each accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields get no handler, so a typed lookup is enough and nothing is kept for unbind.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.radioMan = Utils.findRequiredViewAsType(source, R.id.radio_man, "field 'radioMan'", RadioButton.class);
    target.radioWoman = Utils.findRequiredViewAsType(source, R.id.radio_woman, "field 'radioWoman'", RadioButton.class);
    // No change listener is set on the group here; the dialog attaches its own in onCreate after
    // choosing the default.
    target.radioSex = Utils.findRequiredViewAsType(source, R.id.radio_sex, "field 'radioSex'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.msg_cancel, "field 'msgCancel' and method 'onViewClicked'");
    target.msgCancel = Utils.castView(view, R.id.msg_cancel, "field 'msgCancel'", Button.class);
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_confirm, "field 'msgConfirm' and method 'onViewClicked'");
    target.msgConfirm = Utils.castView(view, R.id.msg_confirm, "field 'msgConfirm'", Button.class);
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.memberHead = Utils.findRequiredViewAsType(source, R.id.member_head, "field 'memberHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain TextView; this class gives it no click handler.
    target.addrCodeSpinner = Utils.findRequiredViewAsType(source, R.id.addr_code_spinner, "field 'addrCodeSpinner'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.btnClose = null;
    target.etMobile = null;
    target.etName = null;
    target.radioMan = null;
    target.radioWoman = null;
    target.radioSex = null;
    target.msgCancel = null;
    target.msgConfirm = null;
    target.memberHead = null;
    target.btnBack = null;
    target.addrCodeSpinner = null;

    // Each stored view loses its listener, so the anonymous handlers that capture target no longer
    // keep the dialog reachable from the views.
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;

    this.target = null;
  }
}
